/*
 * Declares a callback with the same single method as UserJourneyCallback, also receiving a
 * non-null response.
 */
package com.alterio.heathrow.flight.detail.service;

import com.alterio.heathrow.json.UserJourneyResponse;

import org.jetbrains.annotations.NotNull;

public interface UserJourneyResultCallback {
    void onUserJourneyLoaded(@NotNull UserJourneyResponse result);
}
