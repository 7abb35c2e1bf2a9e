package com.alterio.heathrow;

/**
 * Marks the side of a contract that works with the other side P.
 */
public interface PresenterContract<P> {
}
