/*
 * Names the airline table columns as string constants. Each constant is annotated with ColumnInfo,
 * which gives its SQL type and, for _id, the primary-key and auto-increment flags. The nested
 * Companion repeats every constant as a public static final with the same annotation, and a single
 * Companion instance is exposed as an interface field, so callers can reach a name either on the
 * interface or through Companion. Both copies must be edited together to keep the column names and
 * types in step.
 */
package com.alterio.heathrow.db.schema;

import org.jetbrains.annotations.NotNull;


public interface AirlineSchema {

    @ColumnInfo(type = "VARCHAR(20)")
    @NotNull
    String IATA_CODE = "airline_iataCode";

    /**
     * This is the only column flagged as primary key: an INTEGER marked for auto-increment.
     */
    @ColumnInfo(primarykey = true, autoincrement = true, type = "INTEGER")
    @NotNull
    String ID = "_id";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String ICAO_IDENTIFIER = "airline_icaoIdentifier";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String AIRLINE_NAME = "airline_name";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String AIRLINE_LOGO = "airline_logo";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String TAIL_FIN_LOGO = "airline_tail_fin_logo";

    @ColumnInfo(type = "TEXT")
    @NotNull
    String WEBSITE_URL = "airline_website_url";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String CUSTOMER_SERVICE_CONTACT = "airline_customer_service_contact";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String RESERVATION_CONTACT = "airline_reservation_contact";

    @ColumnInfo(type = "VARCHAR(50)")
    @NotNull
    String SPECIAL_ASSISTANCE_CONTACT = "airline_special_assistance_contact";

    /**
     * Interface fields are implicitly public static final, so this single instance is created when
     * the interface is initialised.
     */
    @NotNull
    Companion Companion = new Companion();

    final class Companion {

        @ColumnInfo(type = "VARCHAR(20)")
        @NotNull
        public static final String IATA_CODE = "airline_iataCode";

        @ColumnInfo(primarykey = true, autoincrement = true, type = "INTEGER")
        @NotNull
        public static final String ID = "_id";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ICAO_IDENTIFIER = "airline_icaoIdentifier";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String AIRLINE_NAME = "airline_name";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String AIRLINE_LOGO = "airline_logo";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String TAIL_FIN_LOGO = "airline_tail_fin_logo";

        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String WEBSITE_URL = "airline_website_url";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String CUSTOMER_SERVICE_CONTACT = "airline_customer_service_contact";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String RESERVATION_CONTACT = "airline_reservation_contact";

        @ColumnInfo(type = "VARCHAR(50)")
        @NotNull
        public static final String SPECIAL_ASSISTANCE_CONTACT = "airline_special_assistance_contact";

        /**
         * The private constructor leaves the interface field as the only instance.
         */
        private Companion() {}
    }

}
