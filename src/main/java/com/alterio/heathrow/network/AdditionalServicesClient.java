package com.alterio.heathrow.network;

import android.content.Context;

import com.alterio.heathrow.json.AdditionalservicesResponse;

import io.reactivex.rxjava3.core.i0_2;

import annotations.Nullable;

public final class AdditionalServicesClient extends BaseRepository {
    public AdditionalServicesClient(@Nullable Context context) {
        super(context);
    }

    /**
     * Marked nullable, so callers must check the result before subscribing.
     */
    @Nullable
    public final i0_2<AdditionalservicesResponse> fetchAdditionalServices() {
        return resolveApiService().getAdditionalServices();
    }
}
