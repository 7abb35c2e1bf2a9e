/*
 * Keeps the cart the screens share in a static field. It starts as an empty cart with blank store
 * fields.
 */
package com.welsanix.sky.grabsdk;

/** Holds the cart being shopped. */
public class GrabCartHelper {
    private static GrabCart shoppingCart = new GrabCart("", "", "", "", "", false);

    public static GrabCart getShoppingCart() {
        return shoppingCart;
    }

    public static void setShoppingCart(GrabCart cart) {
        shoppingCart = cart;
    }
}
