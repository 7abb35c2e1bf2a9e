/*
 * Carries a single revenue value as a float, which is 0 until set.
 */
package com.alterio.heathrow.json;

public class RewardTransactionDetailsResponse {
    private float revenue;

    public RewardTransactionDetailsResponse() {
    }

    public float getRevenue() {
        return revenue;
    }

    public void setRevenue(float revenue) {
        this.revenue = revenue;
    }
}
