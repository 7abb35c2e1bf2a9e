/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.alterio.heathrow.doortogate.arrival.arrivalinternals;

public final class ArrivalInternals {


}
