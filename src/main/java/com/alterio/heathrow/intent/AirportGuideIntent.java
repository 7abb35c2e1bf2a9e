package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.CityGuideActivity;
import com.alterio.heathrow.network.AirportRepository;

/**
 * Opens the guide of this airport from the services list; read back with {@link CityGuideIntent}.
 */
public class AirportGuideIntent extends Intent {
    public AirportGuideIntent(Context context) {
        super(context, CityGuideActivity.class);
        putExtra("extraAirportGuide", AirportRepository.IATA_CODE);
        putExtra("extraOrigin", "allservices");
    }
}
