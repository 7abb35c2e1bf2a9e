/*
 * Callback that receives one non-null text message string.
 */
package com.alterio.heathrow.home;

import org.jetbrains.annotations.NotNull;

public interface MessageListener {
    void onMessage(@NotNull String message);
}
