/*
 * Single-method callback invoked to request a settings refresh.
 */
package com.dorviza.setting;

public interface SettingRefreshListener {
    void onRefresh();
}
