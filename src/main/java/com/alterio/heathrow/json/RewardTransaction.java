package com.alterio.heathrow.json;

/**
 * One points transaction of a rewards account; date in epoch milliseconds.
 */
public class RewardTransaction {
    private String partnerName;
    private int points;
    private long date;

    public String getPartnerName() {
        return partnerName;
    }

    public int getPoints() {
        return points;
    }

    public long getDate() {
        return date;
    }
}
