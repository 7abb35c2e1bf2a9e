package com.alterio.heathrow.json;

import android.os.Parcelable;

import java.util.List;

/**
 * A route or route part: its travel mode and its line as [longitude, latitude] pairs.
 */
public abstract class Route implements Parcelable {
    protected String mode;
    protected List<List<Double>> coordinates;

    public abstract String getStopName();

    public String getMode() {
        return mode;
    }

    public List<List<Double>> getCoordinates() {
        return coordinates;
    }
}
