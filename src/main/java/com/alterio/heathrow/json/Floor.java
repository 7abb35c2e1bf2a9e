/*
 * Describes one floor by id, name and map URL string, all null until set. The nested FloorList is
 * a plain ArrayList of Floor, giving floor lists a concrete type of their own.
 */
package com.alterio.heathrow.json;

import java.util.ArrayList;

public class Floor {

    private String id;
    private String name;
    private String mapUrl;

    public Floor() {
    }

    public String getId() {
        return id;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Class for handling floor array
     */
    public static class FloorList extends ArrayList<Floor> {
    }
}
