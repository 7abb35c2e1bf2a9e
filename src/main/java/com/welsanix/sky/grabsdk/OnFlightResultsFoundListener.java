/*
 * Reports a flight chosen by index into a list, and a cleared delivery location.
 */
package com.welsanix.sky.grabsdk;

import java.util.List;

public interface OnFlightResultsFoundListener {
    void onFlightSelected(List<DeliverySearchFlight> flights, int index, boolean userSelected);

    void onDeliveryLocationCleared();
}
