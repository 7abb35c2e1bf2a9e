package modules;

import android.app.Application;
import android.content.Context;

import com.alterio.heathrow.network.NetworkDetectionHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the network detection the flight screens and updaters share.
 */
@Module
public class FlightModule {
    @Provides
    @Singleton
    NetworkDetectionHelper provideApiClient(Context context, Application application) {
        return new NetworkDetectionHelper(context, application);
    }
}
