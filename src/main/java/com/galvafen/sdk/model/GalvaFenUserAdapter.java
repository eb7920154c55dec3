/*
 * Default user plugin; login and exit do nothing unless a subclass overrides them.
 */
package com.galvafen.sdk.model;

/**
 * The user plugin (type 1); a channel overrides what it offers.
 */
public class GalvaFenUserAdapter implements IBaseModel {
    public void login() {
    }

    public void exit() {
    }
}
