package com.alterio.heathrow;

/**
 * The base of the flight search presenters: lifecycle-aware, paused with their screen.
 */
public interface BasePresenter extends PauseAwarePresenter {
}
