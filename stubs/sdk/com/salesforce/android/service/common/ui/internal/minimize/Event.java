// Stand-in for the customer-service SDK's common library (not served): a touch on minimized content.
package com.salesforce.android.service.common.ui.internal.minimize;

public class Event {
    private final int action;

    public Event(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
