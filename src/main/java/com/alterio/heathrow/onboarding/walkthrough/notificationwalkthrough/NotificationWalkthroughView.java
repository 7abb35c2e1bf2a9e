/*
 * Screen callbacks for a notification walkthrough: toggle state, messages built from variable
 * arguments, an error, progress, and moving on to the next step.
 */
package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough;

import org.jetbrains.annotations.NotNull;

public interface NotificationWalkthroughView {
    void setToggleChecked(boolean isEnabled);

    void showMessage(@NotNull Object... params);

    void navigateToNext();

    void showError();

    void showProgress();

    void hideProgress();
}
