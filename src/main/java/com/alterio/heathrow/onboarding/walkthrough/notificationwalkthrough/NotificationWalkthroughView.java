package com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough;

import ma.l_2;

public interface NotificationWalkthroughView {
    void setToggleChecked(boolean isEnabled);

    /**
     * Varargs: a call with no arguments passes an empty array.
     */
    void showMessage(@l_2 Object... params);

    void navigateToNext();

    void showError();

    void showProgress();

    void hideProgress();
}
