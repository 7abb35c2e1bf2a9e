/*
 * Turns a cart cost breakdown into display rows, one for each line item whose type is not TOTAL.
 * getInstance copies each kept line's label and display amount, and it flags the row as a discount
 * when the type is DISCOUNT. Both type matches ignore case.
 */
package com.welsanix.sky.grabsdk.cart;

import com.welsanix.sky.grabsdk.CursusOrderLineItem;

import java.util.ArrayList;
import java.util.List;

/** A cost row of the cart: every cost line but the total, which the footer shows. */
public class CursusCostItemModel {
    private final String costTitle;
    private final String costAmount;
    private final boolean discount;

    public CursusCostItemModel(String costTitle, String costAmount, boolean discount) {
        this.costTitle = costTitle;
        this.costAmount = costAmount;
        this.discount = discount;
    }

    /**
     * Keeps the input order: the types SUBTOTAL, discount and Total give two rows, and the second
     * row is flagged. An empty breakdown gives an empty list, and a line with a null type throws.
     */
    public static List<CursusCostItemModel> getInstance(List<CursusOrderLineItem> costBreakdown) {
        List<CursusCostItemModel> items = new ArrayList<>();
        for (CursusOrderLineItem line : costBreakdown) {
            if (!line.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL")) {
                items.add(new CursusCostItemModel(line.getItemLabel(), line.getAmountDisplay(),
                        line.getOrderLineItemTypeIdentifier().equalsIgnoreCase("DISCOUNT")));
            }
        }
        return items;
    }

    public String getCostTitle() { return costTitle; }
    public String getCostAmount() { return costAmount; }
    public boolean isDiscount() { return discount; }
}
