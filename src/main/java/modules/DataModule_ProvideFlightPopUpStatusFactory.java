/*
 * Builds the pop-up status service through a given DataModule and Context. The constructor is
 * private, so the class is reached only through this static method, and a null from the module
 * throws.
 */
package modules;

import android.content.Context;

import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for DataModule.provideFlightPopUpStatus.
 */
@DaggerGenerated
public final class DataModule_ProvideFlightPopUpStatusFactory {
    private DataModule_ProvideFlightPopUpStatusFactory() {
    }

    public static ServiceUpdateFlightPopUpStatus provideFlightPopUpStatus(DataModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideFlightPopUpStatus(context));
    }
}
