/*
 * Default pay plugin; pay does nothing unless a subclass overrides it.
 */
package com.galvafen.sdk.model;

/**
 * The pay plugin (type 2); a channel overrides pay.
 */
public class GalvaFenPayAdapter implements IBaseModel {
    public void pay(PayParams payParams) {
    }
}
