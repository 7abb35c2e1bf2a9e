/*
 * Loading-state callbacks: progress on and off, an error, and variadic messages.
 */
package com.dorviza.setting;

import org.jetbrains.annotations.NotNull;

public interface SettingLoadingView {
    void showProgress();
    void hideProgress();

    void showError();
    void showMessage(@NotNull Object... params);
}
