/*
 * Ignores each breadcrumb event, null included, and only passes a fixed message about failed
 * handler registration to the logger's b method.
 */
package app.logging.breadcrumbs;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;

public class BreadcrumbRegistrationLogger implements BreadcrumbHandler {

    @Override
    public void onBreadcrumb(@Nullable BreadcrumbEvent breadcrumb) {
        Logger.getLogger().b("Could not register handler for breadcrumbs events.");
    }
}
