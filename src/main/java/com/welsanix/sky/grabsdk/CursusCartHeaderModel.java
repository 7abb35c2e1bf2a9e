package com.welsanix.sky.grabsdk;

/** The cart's header row: the store, its airport and gate, and its preparation time. */
public class CursusCartHeaderModel {
    private final GrabCart cart;

    private CursusCartHeaderModel(GrabCart cart) {
        this.cart = cart;
    }

    public static CursusCartHeaderModel getInstance(GrabCart cart) {
        return new CursusCartHeaderModel(cart);
    }

    public String getAirport() { return cart == null ? "" : cart.getAirportIdent(); }
    public String getnearGate() { return cart == null ? "" : cart.getNearGate(); }
    public String getPrepareTime() { return cart == null ? "" : cart.getPrepareTime(); }
    public String getStoreName() { return cart == null ? "" : cart.getStoreName(); }
}
