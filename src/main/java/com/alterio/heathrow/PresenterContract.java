package com.alterio.heathrow;

/**
 * A screen's view bound to its presenter of type T.
 */
public interface PresenterContract<T> {
}
