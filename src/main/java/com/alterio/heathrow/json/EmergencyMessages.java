/*
 * Holds EmergencyMessage elements in an ArrayList. The Object-typed contains, indexOf, lastIndexOf
 * and remove first check the argument's type and then delegate to the EmergencyMessage overloads.
 * Anything else gives false or -1. size goes through getSize, and remove(int) goes through
 * removeAt, and both reach the ArrayList implementation.
 */
package com.alterio.heathrow.json;

import java.util.ArrayList;


public final class EmergencyMessages extends ArrayList<EmergencyMessage> {
    public boolean contains(EmergencyMessage emergencyMessage) {
        return super.contains(emergencyMessage);
    }

    public int indexOf(EmergencyMessage emergencyMessage) {
        return super.indexOf(emergencyMessage);
    }

    public int lastIndexOf(EmergencyMessage emergencyMessage) {
        return super.lastIndexOf(emergencyMessage);
    }

    /**
     * Removes and returns the element at index through removeAt. ArrayList throws
     * IndexOutOfBoundsException when the index is outside 0 to size minus 1.
     */
    public final EmergencyMessage remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object element) {
        // A null argument fails the instanceof test, so contains(null) returns false even when the
        // list holds a null element.
        if (element instanceof EmergencyMessage) {
            return contains((EmergencyMessage) element);
        }
        return false;
    }

    @Override
    public final int indexOf(Object element) {
        // For a list [a, null], indexOf(null) returns -1 rather than 1, because null never passes
        // the type check.
        if (element instanceof EmergencyMessage) {
            return indexOf((EmergencyMessage) element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof EmergencyMessage) {
            return lastIndexOf((EmergencyMessage) element);
        }
        return -1;
    }

    public boolean remove(EmergencyMessage emergencyMessage) {
        return super.remove(emergencyMessage);
    }

    @Override
    public final boolean remove(Object element) {
        // remove(null) likewise returns false and leaves any null element in the list.
        if (element instanceof EmergencyMessage) {
            return remove((EmergencyMessage) element);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public EmergencyMessage removeAt(int index) {
        return super.remove(index);
    }
}
