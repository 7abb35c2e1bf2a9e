/*
 * Names the four airport table columns as ColumnInfo-annotated string constants, with _id as the
 * auto-increment INTEGER primary key. The nested Companion repeats each constant, so any edit must
 * be made in both places.
 */
package com.alterio.heathrow.db.schema;

import org.jetbrains.annotations.NotNull;


public interface AirportSchema {

    @ColumnInfo(type = "VARCHAR(20)")
    @NotNull
    String IATA_CODE = "airport_iataCode";

    @ColumnInfo(primarykey = true, autoincrement = true, type = "INTEGER")
    @NotNull
    String ID = "_id";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String NAME = "airport_name";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String CITY = "airport_city";

    @NotNull
    Companion Companion = new Companion();

    final class Companion {

        @ColumnInfo(type = "VARCHAR(20)")
        @NotNull
        public static final String IATA_CODE = "airport_iataCode";

        @ColumnInfo(primarykey = true, autoincrement = true, type = "INTEGER")
        @NotNull
        public static final String ID = "_id";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String NAME = "airport_name";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String CITY = "airport_city";

        /**
         * The private constructor leaves the interface's Companion field as the only instance.
         */
        private Companion() {}
    }

}
