// Stand-in for the IndoorAtlas indoor positioning SDK (not served by any registry): plain device stand-in; a floor plan, known by its id.
package com.indooratlas.android.sdk.resources;

public class IAFloorPlan {
    private final String id;

    public IAFloorPlan(String id) { this.id = id; }

    public String getId() { return id; }
}
