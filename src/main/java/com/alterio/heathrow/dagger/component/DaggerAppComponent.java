/*
 * Builds and holds the app's dependency graph. The static builder collects the modules, requires
 * an AppModule, and creates default FlightModule and DataModule instances when none were set. The
 * private implementation wraps the context, application and network-helper factories in
 * DoubleCheck providers, so each object is created once per component and then shared; the network
 * helper is built from the other two. The injection methods hand that shared helper to the objects
 * they receive, while the pop-up status service is requested from DataModule afresh on every call.
 */
package com.alterio.heathrow.dagger.component;

import android.app.Application;
import android.content.Context;

import com.alterio.heathrow.TransitionTimerActivity;
import com.alterio.heathrow.TransitionTimerActivity_MembersInjector;
import com.alterio.heathrow.application.AppLifecycleObserver;
import com.alterio.heathrow.application.AppLifecycleObserver_MembersInjector;
import com.alterio.heathrow.application.HeathrowApplication;
import com.alterio.heathrow.home.BannerUpdater;
import com.alterio.heathrow.home.BannerUpdater_MembersInjector;
import com.alterio.heathrow.home.WeatherUpdater;
import com.alterio.heathrow.network.NetworkDetectionHelper;
import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import modules.AppModule;
import modules.AppModule_ProvideApplicationFactory;
import modules.AppModule_ProvideContextFactory;
import modules.DataModule;
import modules.FlightModule;
import modules.DataModule_ProvideFlightPopUpStatusFactory;
import modules.FlightModule_ProvideApiClientFactory;

@DaggerGenerated
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private FlightModule flightModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder setAppModule(AppModule appModule) {
      // Null is rejected here, so a module field stays null only if its setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setFlightModule(FlightModule flightModule) {
      this.flightModule = Preconditions.checkNotNull(flightModule);
      return this;
    }

    public Builder setDataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default, so build() throws if setAppModule was never called; both the
      // context provider and the application provider are built from it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The flight and data modules fall back to their no-argument constructors, which makes
      // setting them optional.
      if (flightModule == null) {
        this.flightModule = new FlightModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new AppComponentImpl(appModule, flightModule, dataModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The data module is kept because getFlightPopUpStatus calls its provider method directly on
     * each request, without a cached provider.
     */
    private final DataModule dataModule;

    private Provider<Context> contextProvider;

    private Provider<Application> applicationProvider;

    private Provider<NetworkDetectionHelper> apiClientProvider;

    private AppComponentImpl(AppModule appModuleParam, FlightModule flightModuleParam,
        DataModule dataModuleParam) {
      this.dataModule = dataModuleParam;
      initialize(appModuleParam, flightModuleParam, dataModuleParam);

    }

    private void initialize(final AppModule appModuleParam, final FlightModule flightModuleParam,
        final DataModule dataModuleParam) {
      // Order matters here: the context and application providers must exist before the api client
      // provider is built, because its factory takes them as inputs.
      this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      this.applicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      // DoubleCheck creates the network helper lazily and only once, so every injection method
      // below hands out the same object.
      this.apiClientProvider = DoubleCheck.provider(FlightModule_ProvideApiClientFactory.create(flightModuleParam, contextProvider, applicationProvider));
    }

    @Override
    public NetworkDetectionHelper getApiClient() {
      return apiClientProvider.get();
    }

    @Override
    public Application getApplication() {
      return applicationProvider.get();
    }

    @Override
    public ServiceUpdateFlightPopUpStatus getFlightPopUpStatus() {
      // Nothing here caches the result: each call runs the DataModule provider method again with
      // the shared context.
      return DataModule_ProvideFlightPopUpStatusFactory.provideFlightPopUpStatus(dataModule, contextProvider.get());
    }

    @Override
    public Context getContext() {
      return contextProvider.get();
    }

    @Override
    public void injectBannerUpdater(BannerUpdater banner) {
      injectBannerUpdater2(banner);
    }

    /**
     * The body is empty, so nothing is set on the passed instance.
     */
    @Override
    public void injectWeatherUpdater(WeatherUpdater weatherUpdater) {
    }

    @Override
    public void injectApplication(HeathrowApplication heathrowApplication) {
    }

    @Override
    public void injectAppLifecycleObserver(AppLifecycleObserver appLifecycleObserver) {
      injectAppLifecycleObserver2(appLifecycleObserver);
    }

    @Override
    public void injectTransitionTimerActivity(TransitionTimerActivity transitionTimerActivity) {
      injectTransitionTimerActivity2(transitionTimerActivity);
    }

    /**
     * The instance it was given is returned unchanged in identity, so callers may ignore the
     * result; the helper comes from the shared single-instance provider.
     */
    @CanIgnoreReturnValue
    private AppLifecycleObserver injectAppLifecycleObserver2(AppLifecycleObserver instance) {
      AppLifecycleObserver_MembersInjector.injectNetworkDetectionHelper(instance, apiClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BannerUpdater injectBannerUpdater2(BannerUpdater instance) {
      BannerUpdater_MembersInjector.injectNetworkService(instance, apiClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TransitionTimerActivity injectTransitionTimerActivity2(TransitionTimerActivity instance) {
      TransitionTimerActivity_MembersInjector.injectNetworkDetectionHelper(instance, apiClientProvider.get());
      return instance;
    }
  }
}
