/*
 * Names the flight content table columns as ColumnInfo-annotated constants. Here _id is a
 * VARCHAR(50) primary key with no auto-increment flag, so ids are strings, unlike the INTEGER ids
 * in the airline and airport schemas. The Companion repeats each constant, so both copies need
 * matching edits.
 */
package com.alterio.heathrow.db.schema;

import org.jetbrains.annotations.NotNull;


public interface FlightContentSchema {

    @ColumnInfo(type = "VARCHAR(50)", primarykey = true)
    @NotNull
    String ID = "_id";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String FLIGHT_NUMBER = "flight_number";

    /**
     * The VARCHAR(3) type limits this column to three characters.
     */
    @ColumnInfo(type = "VARCHAR(3)")
    @NotNull
    String ARRIVAL_OR_DEPARTURE = "arrivalOrDeparture";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String AIRLINE = "airline";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String FLIGHT_ID = "flight_id";

    @NotNull
    Companion Companion = new Companion();

    final class Companion {

        @ColumnInfo(type = "VARCHAR(50)", primarykey = true)
        @NotNull
        public static final String ID = "_id";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String FLIGHT_NUMBER = "flight_number";

        @ColumnInfo(type = "VARCHAR(3)")
        @NotNull
        public static final String ARRIVAL_OR_DEPARTURE = "arrivalOrDeparture";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String AIRLINE = "airline";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String FLIGHT_ID = "flight_id";

        private Companion() {}
    }
}
