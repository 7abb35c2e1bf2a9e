// Stand-in for the IndoorAtlas indoor positioning SDK (not served by any registry): plain device stand-in; the region (floor plan) of a fix.
package com.indooratlas.android.sdk;

import com.indooratlas.android.sdk.resources.IAFloorPlan;

public class IARegion {
    private final IAFloorPlan floorPlan;

    public IARegion(IAFloorPlan floorPlan) { this.floorPlan = floorPlan; }

    public IAFloorPlan getFloorPlan() { return floorPlan; }
}
