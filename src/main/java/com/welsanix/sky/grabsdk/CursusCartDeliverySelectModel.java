/*
 * Copies the cart's delivery fee, delivery and preparation times, nearest gate and delivery
 * exception message into public fields at creation, so later changes to the cart are not seen.
 */
package com.welsanix.sky.grabsdk;

/** The cart's delivery or pickup row. */
public class CursusCartDeliverySelectModel {
    public String DeliveryFee;
    public String DeliveryEstimateTime;
    public String PickupEstimateTime;
    public String PickupLocation;
    public String DeliveryExceptionMsg;

    public static CursusCartDeliverySelectModel getInstance(GrabCart cart) {
        CursusCartDeliverySelectModel model = new CursusCartDeliverySelectModel();
        // Needs a non-null cart with an order cost; unlike the footer and header models there is
        // no null check here.
        model.DeliveryFee = cart.getOrderCost().getAmountDisplay("DELIVERY");
        model.DeliveryEstimateTime = cart.getDeliveryTime();
        model.PickupEstimateTime = cart.getPrepareTime();
        model.PickupLocation = cart.getNearGate();
        model.DeliveryExceptionMsg = cart.getOrderCost().getDeliveryExceptionMsg();
        return model;
    }
}
