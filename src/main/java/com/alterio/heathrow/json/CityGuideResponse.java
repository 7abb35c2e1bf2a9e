package com.alterio.heathrow.json;

/**
 * Holds one CityGuide. The field has no setter.
 */
public class CityGuideResponse {
    private CityGuide cityguide;

    public CityGuideResponse() {
    }

    public CityGuide getCityguide() {
        return cityguide;
    }
}
