/*
 * Fetches additional services by returning the API service's Observable of
 * AdditionalservicesResponse. The Context is handed to BaseRepository, which supplies
 * getApiService.
 */
package com.alterio.heathrow.network;

import android.content.Context;

import com.alterio.heathrow.json.AdditionalservicesResponse;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.Nullable;

public final class AdditionalServicesClient extends BaseRepository {
    public AdditionalServicesClient(@Nullable Context context) {
        super(context);
    }

    @Nullable
    public final Observable<AdditionalservicesResponse> fetchAdditionalServices() {
        return getApiService().getAdditionalServices();
    }
}
