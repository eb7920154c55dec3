/*
 * Lazily created singleton holding one login string; each setLoginData replaces the previous
 * value.
 */
package com.galvafen.sdk.model;

/**
 * Holds the login data of the current session.
 */
public class SessionStore {
    private static SessionStore instance;
    private String loginData;

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public void setLoginData(String loginData) {
        this.loginData = loginData;
    }
}
