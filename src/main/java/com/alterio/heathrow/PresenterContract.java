package com.alterio.heathrow;

/** The screen side of a contract, tied to the type of its presenter. */
public interface PresenterContract<P> {
}
