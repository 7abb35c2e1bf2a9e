package com.alterio.heathrow.doortogate.enjoyheathrow;

import com.alterio.heathrow.json.EnjoyHeathrowTopCarousel;

import java.util.ArrayList;

/**
 * Typed wrappers over ArrayList. The Object overrides below return false or -1 for other types and
 * pass null through to the typed method.
 */
public final class CarouselList extends ArrayList<EnjoyHeathrowTopCarousel> {
    /**
     * Specific 'remove' that takes an object of the right type
     */
    public boolean removeCarousel(EnjoyHeathrowTopCarousel o) {
        return super.remove(o);
    }

    /**
     * Removes and returns the carousel at the given position
     */
    public EnjoyHeathrowTopCarousel removeCarouselAt(int index) {
        return super.remove(index);
    }

    /**
     * Specific contains method that takes right type of object
     */
    public boolean containsCarousel(EnjoyHeathrowTopCarousel o) {
        return super.contains(o);
    }

    @Override
    public final boolean contains(Object o) {
        return o != null && !(o instanceof EnjoyHeathrowTopCarousel) ? false : this.containsCarousel((EnjoyHeathrowTopCarousel)o);
    }

    /**
     * Number of carousels in the list
     */
    public int count() {
        // Must call super.size(): size() delegates here, so calling size() would recurse forever.
        return super.size();
    }

    /**
     * Specific indexOf method that takes the right type of object.
     */
    public int indexOfCarousel(EnjoyHeathrowTopCarousel o) {
        return super.indexOf(o);
    }

    /**
     * Specific lastIndexOf method that takes the right type of object.
     */
    public int lastIndexOfCarousel(EnjoyHeathrowTopCarousel o) {
        return super.lastIndexOf(o);
    }

    @Override
    public final int indexOf(Object o) {
        return o != null && !(o instanceof EnjoyHeathrowTopCarousel) ? -1 : this.indexOfCarousel((EnjoyHeathrowTopCarousel)o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o != null && !(o instanceof EnjoyHeathrowTopCarousel) ? -1 : this.lastIndexOfCarousel((EnjoyHeathrowTopCarousel)o);
    }

    /**
     * A null argument still reaches removeCarousel, which removes the first null element if there
     * is one.
     */
    @Override
    public final boolean remove(Object o) {
        return o != null && !(o instanceof EnjoyHeathrowTopCarousel) ? false : this.removeCarousel((EnjoyHeathrowTopCarousel)o);

    }

    @Override
    public final int size() {
        return count();
    }

    /**
     * Returns the carousel at the given position
     */
    public final EnjoyHeathrowTopCarousel getCarousel(int index) {
        return super.get(index);
    }
}
