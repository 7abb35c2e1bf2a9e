/*
 * Holds two ints fixed at construction; both fields are final and the getters only return them.
 */
package com.alterio.heathrow.db;

public class IntPair {

    private final int first;
    private final int second;

    public IntPair(int first, int secondIntValue) {
        this.first = first;
        second = secondIntValue;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }
}
