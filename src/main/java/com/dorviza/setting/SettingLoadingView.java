package com.dorviza.setting;

import ma.l_2;

public interface SettingLoadingView {
    void showProgress();
    void hideProgress();

    void showError();
    /**
     * Varargs: calling with no arguments passes an empty array.
     */
    void showMessage(@l_2 Object... params);
}
