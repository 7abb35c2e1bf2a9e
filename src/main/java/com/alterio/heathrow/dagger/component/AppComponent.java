/*
 * Declares the Dagger singleton component built from the app, flight, data and Android support
 * injection modules. It exposes the network detection helper, the application, the flight pop-up
 * status service and the context, and inherits the injection entry points from ComponentInjector.
 */
package com.alterio.heathrow.dagger.component;

import android.app.Application;
import android.content.Context;

import com.alterio.heathrow.network.NetworkDetectionHelper;
import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

import modules.AppModule;
import modules.DataModule;
import modules.FlightModule;

@Component(modules = {AppModule.class, FlightModule.class, AndroidSupportInjectionModule.class, DataModule.class})
@Singleton
public interface AppComponent extends ComponentInjector {
    @Nullable NetworkDetectionHelper getApiClient();

    @Nullable Application getApplication();

    @Nullable ServiceUpdateFlightPopUpStatus getFlightPopUpStatus();

    @Nullable Context getContext();
}
