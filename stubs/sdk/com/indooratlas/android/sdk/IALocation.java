// Stand-in for the IndoorAtlas indoor positioning SDK (not served by any registry): plain device stand-in; a position fix as the app reads it.
package com.indooratlas.android.sdk;

public class IALocation {
    private final double latitude;
    private final double longitude;
    private final IARegion region;

    public IALocation(double latitude, double longitude, IARegion region) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.region = region;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public IARegion getRegion() { return region; }
}
