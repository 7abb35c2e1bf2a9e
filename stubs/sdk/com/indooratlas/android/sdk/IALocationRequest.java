// Stand-in for the IndoorAtlas indoor positioning SDK (not served by any registry): plain device stand-in; the request settings the app passes.
package com.indooratlas.android.sdk;

public class IALocationRequest {
    private long fastestInterval;
    private float smallestDisplacement;

    public static IALocationRequest create() { return new IALocationRequest(); }

    public IALocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }

    public IALocationRequest setSmallestDisplacement(float meters) { smallestDisplacement = meters; return this; }
}
