package modules;

import android.content.Context;

import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for DataModule.provideFlightPopUpStatus.
 */
@DaggerGenerated
public final class FlightPopUpStatusModule {
    private FlightPopUpStatusModule() {
    }

    public static ServiceUpdateFlightPopUpStatus provideFlightPopUpStatus(DataModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideFlightPopUpStatus(context));
    }
}
