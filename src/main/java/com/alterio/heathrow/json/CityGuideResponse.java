/*
 * Wraps a single AirportGuide under the field name cityguide, with a getter only.
 */
package com.alterio.heathrow.json;

public class CityGuideResponse {
    private AirportGuide cityguide;

    public CityGuideResponse() {
    }

    public AirportGuide getCityguide() {
        return cityguide;
    }
}
