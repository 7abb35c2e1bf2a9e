package modules;

import android.content.Context;

import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the service that updates a flight's pop-up status.
 */
@Module
public class DataModule {
    @Provides
    ServiceUpdateFlightPopUpStatus provideFlightPopUpStatus(Context context) {
        return new ServiceUpdateFlightPopUpStatus();
    }
}
