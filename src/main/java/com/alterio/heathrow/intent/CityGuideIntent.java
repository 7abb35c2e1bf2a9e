/*
 * Wraps a received Intent to read two string extras, the airport guide and the origin. Each getter
 * returns null when its extra is absent.
 */
package com.alterio.heathrow.intent;

import android.content.Intent;

public class CityGuideIntent extends Intent {
    public CityGuideIntent(Intent intent) {
        super(intent);
    }

    private String extractAirportGuide(Intent intent) {
        return intent.getStringExtra("extraAirportGuide");
    }

    private String extractOrigin(Intent intent) {
        return intent.getStringExtra("extraOrigin");
    }

    public String getAirportGuide() {
        return extractAirportGuide(this);
    }

    public String getOrigin() {
        return extractOrigin(this);
    }
}
