/*
 * A typed list of AirportTerminal. Its Object-taking search and remove methods check the
 * argument's type first and only then defer to ArrayList. Any argument that is not an
 * AirportTerminal, null included, gives false or -1 without searching. size() and getSize() both
 * end at ArrayList's size, and removeAt and remove_2 both remove by index.
 */
package com.alterio.heathrow.json;

import java.util.ArrayList;

public final class AirportTerminals extends ArrayList<AirportTerminal> {

    public boolean contains(AirportTerminal object) {
        return super.contains(object);
    }

    public int indexOf(AirportTerminal object) {
        return super.indexOf(object);
    }

    public int lastIndexOf(AirportTerminal object) {
        return super.lastIndexOf(object);
    }

    public int getSize() {
        return super.size();
    }

    /**
     * Final, and routed through getSize, which calls super.size() directly, so the two methods
     * never recurse into each other.
     */
    public final int size() {
        return getSize();
    }

    public boolean remove(AirportTerminal object) {
        return super.remove(object);
    }

    public AirportTerminal removeAt(int index) {
        return super.remove(index);
    }

    public final AirportTerminal remove_2(int index) {
        return this.removeAt(index);
    }

    /**
     * null fails instanceof, so contains(null) is false even when the list holds a null entry. The
     * same holds for indexOf, lastIndexOf and remove below.
     */
    public final boolean contains(Object element) {
        if (element instanceof AirportTerminal) {
            return this.contains((AirportTerminal) element);
        } else {
            return false;
        }
    }

    public final int indexOf(Object element) {
        if (element instanceof AirportTerminal) {
            return this.indexOf((AirportTerminal) element);
        } else {
            return -1;
        }
    }

    public final int lastIndexOf(Object element) {
        if (element instanceof AirportTerminal) {
            return this.lastIndexOf((AirportTerminal) element);
        } else {
            return -1;
        }
    }

    public final boolean remove(Object element) {
        if ((element instanceof AirportTerminal)) {
            return this.remove((AirportTerminal) element);
        } else {
            return false;
        }
    }
}
