package modules;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for AppModule.provideApplication.
 */
@DaggerGenerated
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationModule_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return Preconditions.checkNotNullFromProvides(module.provideApplication());
    }

    public static ApplicationModule_ProvideApplicationFactory create(AppModule module) {
        return new ApplicationModule_ProvideApplicationFactory(module);
    }
}
