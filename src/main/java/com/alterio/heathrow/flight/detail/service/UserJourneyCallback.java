/*
 * Declares one callback that receives a loaded, non-null UserJourneyResponse.
 */
package com.alterio.heathrow.flight.detail.service;

import com.alterio.heathrow.json.UserJourneyResponse;

import org.jetbrains.annotations.NotNull;

public interface UserJourneyCallback {
    void onUserJourneyLoaded(@NotNull UserJourneyResponse journey);
}
