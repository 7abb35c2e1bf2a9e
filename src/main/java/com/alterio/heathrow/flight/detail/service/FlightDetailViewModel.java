/*
 * Holds three observable values for a flight detail screen: the current FlightInfo, a loading flag
 * and a refreshing flag. Each one is created empty when the ViewModel is built. Its getter returns
 * that same mutable instance, so anyone holding it can both observe it and post new values.
 */
package com.alterio.heathrow.flight.detail.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alterio.heathrow.db.FlightInfo;

import org.jetbrains.annotations.NotNull;

public final class FlightDetailViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<FlightInfo> flightInfo = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<FlightInfo> getFlightInfo() {
        return this.flightInfo;
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    @NotNull
    public final MutableLiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }
}
