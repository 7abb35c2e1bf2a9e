package com.welsanix.sky.grabsdk;

/** The cart's footer row: the total of the last costing. */
public class CursusCartFooterModel {
    private final String total;

    private CursusCartFooterModel(String total) {
        this.total = total;
    }

    public static CursusCartFooterModel getInstance(GrabCart cart) {
        return new CursusCartFooterModel(cart == null ? "" : cart.getOrderCost().getAmountDisplay("TOTAL"));
    }

    public String getTotal() { return total; }
}
