/*
 * Extends an ArrayList of FlightInfo with typed lookup and removal methods, and routes the
 * Object-typed list methods through them. The Object overloads return false or -1 for any non-null
 * element that is not a FlightInfo before they cast, so a mismatched type never reaches the cast.
 * size delegates to count, which reads the ArrayList size, so the two always report the same
 * number.
 */
package com.alterio.heathrow.db;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public final class FlightInfoList extends ArrayList<FlightInfo> {

    public FlightInfoList() { }

    public FlightInfoList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * A null collection gives an empty list instead of the exception the ArrayList copy
     * constructor would throw on null.
     */
    public FlightInfoList(@Nullable Collection<FlightInfo> collection) {
        super(collection != null ? collection : new ArrayList<FlightInfo>(0));
    }

    public boolean containsFlight(FlightInfo element) {
        return super.contains(element);
    }

    public boolean removeFlight(FlightInfo element) {
        return super.remove(element);
    }

    public int indexOfFlight(FlightInfo element) {
        return super.indexOf(element);
    }

    public int lastIndexOfFlight(FlightInfo element) {
        return super.lastIndexOf(element);
    }

    public FlightInfo removeAt(int index) {
        return super.remove(index);
    }

    /**
     * Removal goes through removeAt, so an out-of-range index throws the ArrayList
     * IndexOutOfBoundsException.
     */
    final public FlightInfo removeFlightAt(int index) {
        return removeAt(index);
    }

    final public int size() {
        return count();
    }

    public int count() {
        return super.size();
    }

    // Null is passed on to the typed lookup; any other non-FlightInfo never matches.
    final public boolean contains(Object element) {
        if (element != null && !(element instanceof FlightInfo)) {
            return false;
        }
        return containsFlight((FlightInfo) element);
    }

    final public boolean remove(Object element) {
        if (element != null && !(element instanceof FlightInfo)) {
            return false;
        }
        return removeFlight((FlightInfo) element);
    }

    final public int indexOf(Object element) {
        if (element != null && !(element instanceof FlightInfo)) {
            return -1;
        }
        return indexOfFlight((FlightInfo) element);
    }

    final public int lastIndexOf(Object element) {
        if (element != null && !(element instanceof FlightInfo)) {
            return -1;
        }
        return lastIndexOfFlight((FlightInfo) element);
    }
}
