package com.alterio.heathrow;

/**
 * A screen (view) driven by a presenter of type P.
 */
public interface PresenterContract<P> {
}
