package com.alterio.heathrow.db.schema;


import org.jetbrains.annotations.NotNull;


public interface MyFlightSchema {
    @ColumnInfo(autoincrement = true, primarykey = true, type = "INTEGER")
    @NotNull
    public static final String ID = "_id";
    @ColumnInfo(groupUnique = "FlightUnique", type = "TEXT")
    @NotNull
    public static final String FLIGHT_IDENTIFIER = "flightIdentifier";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_NUMBER = "flightNumber";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String AIRLINE_IATA_REF = "airlineIataRef";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String AIRLINE_NAME = "airlineName";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String BELT_NO = "belt_no";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String GATE_NO = "gate_no";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    public static final String FLIGHT_SCHEDULE_DATE = "flightScheduleDate";
    @ColumnInfo(defaultvalue = "0", groupUnique = "FlightUnique", type = "LONG")
    @NotNull
    public static final String ORIGIN_UTC_DATETIME = "origin_utc_datetime";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_LOCAL_DATETIME = "origin_localDateTime";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    public static final String ORIGIN_UTC_OFFSET = "origin_schedule_offset";
    @ColumnInfo(type = "STRING")
    @NotNull
    public static final String ORIGIN_UTC_TIME = "origin_utc_time";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_SCHEDUED_UTC = "origin_schedule_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_SCHEDUED_LOCAL = "origin_schedule_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_ACTUAL_LOCAL = "origin_actual_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_ACTUAL_UTC = "origin_actual_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_ESTIMATE_LOCAL = "origin_estimate_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_ESTIMATE_UTC = "origin_estimate_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_LOCALISED_STATUS = "origin_localised_status";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_AIRPORT_NAME = "origin_airportName";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_AIRPORT_NAME_FULL = "origin_airportNameFull";
    @ColumnInfo(type = "VARCHAR(100)")
    @NotNull
    public static final String ORIGIN_CITY = "origin_city";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_IATA_REF = "origin_airportIataRef";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_CHECKIN_ZONE = "originTerminalCheckingZone";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_CODE = "origin_terminalCode";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_INNER_TERMINAL_MAP = "origin_innerTerminalMap";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_MAP_URL = "origin_terminalMapUrl";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_GENERAL_TERMINAL_MAP = "origin_generalTerminalMap";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_ONWARD_TRAVEL_MAP = "origin_onwardTravelMap";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_DEPARTURE_LOUNGE_MAP_URL = "origin_departureLoungeMapUrl";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_STATUS_MESSAGES = "origin_statusMessages";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_CODE = "origin_terminal_facility_code";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_NUMBER = "origin_terminal_facility_number";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_ZONE_IDENTIFIER = "origin_terminal_zone_identifier";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_START_TIME_LOCAL = "origin_terminal_facility_start_time_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_START_TIME_UTC = "origin_terminal_facility_start_time_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_END_TIME_LOCAL = "origin_terminal_facility_end_time_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_END_TIME_UTC = "origin_terminal_facility_end_time_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_GATE_SHOWN_TIME_LOCAL = "origin_terminal_facility_gate_shown_time_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String ORIGIN_TERMINAL_FACILITY_GATE_SHOWN_TIME_UTC = "origin_terminal_facility_gate_shown_time_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_CODE = "departure_terminal_facility_code";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_NUMBER = "departure_terminal_facility_number";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_ZONE_IDENTIFIER = "departure_terminal_zone_identifier";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_START_TIME_LOCAL = "departure_terminal_facility_start_time_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_START_TIME_UTC = "departure_terminal_facility_start_time_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_END_TIME_LOCAL = "departure_terminal_facility_end_time_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_END_TIME_UTC = "departure_terminal_facility_end_time_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_GATE_SHOWN_TIME_LOCAL = "departure_terminal_facility_gate_shown_time_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPT_TERMINAL_FACILITY_GATE_SHOWN_TIME_UTC = "departure_terminal_facility_gate_shown_time_utc";
    @ColumnInfo(defaultvalue = "0", groupUnique = "FlightUnique", type = "LONG")
    @NotNull
    public static final String DESTINATION_UTC_DATETIME = "destination_utc_datetime";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_LOCAL_DATETIME = "destination_localDateTime";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    public static final String DESTINATION_UTC_OFFSET = "destination_schedule_offset";
    @ColumnInfo(type = "STRING")
    @NotNull
    public static final String DESTINATION_UTC_TIME = "destination_utc_time";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_SCHEDUED_UTC = "destination_schedule_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_SCHEDUED_LOCAL = "destination_schedule_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_ACTUAL_LOCAL = "destination_actual_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_ACTUAL_UTC = "destination_actual_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_ESTIMATE_LOCAL = "destination_estimate_local";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_ESTIMATE_UTC = "destination_estimate_utc";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_LOCALISED_STATUS = "destination_localised_status";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_AIRPORT_NAME = "destination_airportName";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_AIRPORT_NAME_FULL = "destination_airportNameFull";
    @ColumnInfo(type = "VARCHAR(100)")
    @NotNull
    public static final String DESTINATION_CITY = "destination_city";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_IATA_REF = "destination_airportIataRef";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_TERMINAL_CHECKIN_ZONE = "destinationTerminalCheckingZone";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_INNER_TERMINAL_MAP = "destination_innerTerminalMap";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_TERMINAL_MAP_URL = "destination_terminalMapUrl";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_GENERAL_TERMINAL_MAP = "destination_generalTerminalMap";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_ONWARD_TRAVEL_MAP = "destination_onwardTravelMap";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_TERMINAL_CODE = "destination_terminalCode";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DESTINATION_STATUS_MESSAGES = "destination_statusMessages";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DURATION = "flightDuration";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String AIRCRAFT_DESCRIPTION = "aircraft_description";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPARTURE_WAIT_TIME_MESSAGE = "wait_time_message";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPARTURE_WAIT_TIME_ERROR_MESSAGE = "error_message";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String DEPARTURE_WAIT_TIME_INCONVENIENCE_MESSAGE = "inconvenience_message";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    public static final String DEPARTURE_DATA_STALE = "data_stale";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    public static final String FLAG_IS_ARRIVAL_FLIGHT = "flag_isArrivalFlight";
    @ColumnInfo(defaultvalue = "0", type = "INTEGER")
    @NotNull
    public static final String FLAG_IS_MY_FLIGHT = "flag_isMyFlight";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String STATUS_COLOR_CODE = "status_color_code";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String STATUS_COLOR_CODE_DESIGN_TOKEN = "status_color_code_design_token";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String STATUS_TEXT_COLOR = "status_text_color";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String STATUS_TEXT_COLOR_DESIGN_TOKEN = "status_text_color_design_token";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String TAIL_FIN_IMAGE_LARGE = "tailfinImageUrlLarge";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String MY_FLIGHT_STATUS_COLOR_CODE = "watch_my_flight_status_color_code";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DETAIL_STATUS_COLOR_CODE = "watch_flight_detail_status_color_code";
    @ColumnInfo(type = "INTEGER")
    @NotNull
    public static final String CONNECTED_ID = "connected_id";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DETAIL_CONNECTING_RETURNING = "flight_detail_connecting_returning";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DETAIL_PASSENGER_ROLE = "flight_detail_passenger_role";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DETAIL_DAY_DIFFERENCE = "flight_detail_day_difference";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DETAIL_ALREADY_RETURNING = "flight_detail_returning_already_connecting";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String FLIGHT_DETAIL_POPUP_HINT_DISMISS = "flight_detail_popup_dismiss";
    @ColumnInfo(type = "TEXT")
    @NotNull
    public static final String STOPS_IATA_REFS = "stops_airportIataRef";
    // Qualified access avoids a self-reference in the initializer; the static $$INSTANCE is what is read
    @NotNull
    public static final Companion Companion = MyFlightSchema.Companion.$$INSTANCE;

    public static final class Companion {
        @ColumnInfo(autoincrement = true, primarykey = true, type = "INTEGER")
        @NotNull
        public static final String ID = "_id";
        @ColumnInfo(groupUnique = "FlightUnique", type = "TEXT")
        @NotNull
        public static final String FLIGHT_IDENTIFIER = "flightIdentifier";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_NUMBER = "flightNumber";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String AIRLINE_IATA_REF = "airlineIataRef";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String AIRLINE_NAME = "airlineName";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String BELT_NO = "belt_no";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String GATE_NO = "gate_no";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String FLIGHT_SCHEDULE_DATE = "flightScheduleDate";
        @ColumnInfo(defaultvalue = "0", groupUnique = "FlightUnique", type = "LONG")
        @NotNull
        public static final String ORIGIN_UTC_DATETIME = "origin_utc_datetime";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_LOCAL_DATETIME = "origin_localDateTime";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String ORIGIN_UTC_OFFSET = "origin_schedule_offset";
        @ColumnInfo(type = "STRING")
        @NotNull
        public static final String ORIGIN_UTC_TIME = "origin_utc_time";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_SCHEDUED_UTC = "origin_schedule_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_SCHEDUED_LOCAL = "origin_schedule_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_ACTUAL_LOCAL = "origin_actual_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_ACTUAL_UTC = "origin_actual_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_ESTIMATE_LOCAL = "origin_estimate_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_ESTIMATE_UTC = "origin_estimate_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_LOCALISED_STATUS = "origin_localised_status";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_AIRPORT_NAME = "origin_airportName";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_AIRPORT_NAME_FULL = "origin_airportNameFull";
        @ColumnInfo(type = "VARCHAR(100)")
        @NotNull
        public static final String ORIGIN_CITY = "origin_city";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_IATA_REF = "origin_airportIataRef";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_CHECKIN_ZONE = "originTerminalCheckingZone";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_CODE = "origin_terminalCode";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_INNER_TERMINAL_MAP = "origin_innerTerminalMap";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_MAP_URL = "origin_terminalMapUrl";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_GENERAL_TERMINAL_MAP = "origin_generalTerminalMap";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_ONWARD_TRAVEL_MAP = "origin_onwardTravelMap";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_DEPARTURE_LOUNGE_MAP_URL = "origin_departureLoungeMapUrl";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_STATUS_MESSAGES = "origin_statusMessages";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_CODE = "origin_terminal_facility_code";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_NUMBER = "origin_terminal_facility_number";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_ZONE_IDENTIFIER = "origin_terminal_zone_identifier";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_START_TIME_LOCAL = "origin_terminal_facility_start_time_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_START_TIME_UTC = "origin_terminal_facility_start_time_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_END_TIME_LOCAL = "origin_terminal_facility_end_time_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_END_TIME_UTC = "origin_terminal_facility_end_time_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_GATE_SHOWN_TIME_LOCAL = "origin_terminal_facility_gate_shown_time_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String ORIGIN_TERMINAL_FACILITY_GATE_SHOWN_TIME_UTC = "origin_terminal_facility_gate_shown_time_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_CODE = "departure_terminal_facility_code";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_NUMBER = "departure_terminal_facility_number";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_ZONE_IDENTIFIER = "departure_terminal_zone_identifier";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_START_TIME_LOCAL = "departure_terminal_facility_start_time_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_START_TIME_UTC = "departure_terminal_facility_start_time_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_END_TIME_LOCAL = "departure_terminal_facility_end_time_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_END_TIME_UTC = "departure_terminal_facility_end_time_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_GATE_SHOWN_TIME_LOCAL = "departure_terminal_facility_gate_shown_time_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPT_TERMINAL_FACILITY_GATE_SHOWN_TIME_UTC = "departure_terminal_facility_gate_shown_time_utc";
        @ColumnInfo(defaultvalue = "0", groupUnique = "FlightUnique", type = "LONG")
        @NotNull
        public static final String DESTINATION_UTC_DATETIME = "destination_utc_datetime";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_LOCAL_DATETIME = "destination_localDateTime";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String DESTINATION_UTC_OFFSET = "destination_schedule_offset";
        @ColumnInfo(type = "STRING")
        @NotNull
        public static final String DESTINATION_UTC_TIME = "destination_utc_time";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_SCHEDUED_UTC = "destination_schedule_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_SCHEDUED_LOCAL = "destination_schedule_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_ACTUAL_LOCAL = "destination_actual_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_ACTUAL_UTC = "destination_actual_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_ESTIMATE_LOCAL = "destination_estimate_local";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_ESTIMATE_UTC = "destination_estimate_utc";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_LOCALISED_STATUS = "destination_localised_status";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_AIRPORT_NAME = "destination_airportName";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_AIRPORT_NAME_FULL = "destination_airportNameFull";
        @ColumnInfo(type = "VARCHAR(100)")
        @NotNull
        public static final String DESTINATION_CITY = "destination_city";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_IATA_REF = "destination_airportIataRef";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_TERMINAL_CHECKIN_ZONE = "destinationTerminalCheckingZone";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_INNER_TERMINAL_MAP = "destination_innerTerminalMap";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_TERMINAL_MAP_URL = "destination_terminalMapUrl";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_GENERAL_TERMINAL_MAP = "destination_generalTerminalMap";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_ONWARD_TRAVEL_MAP = "destination_onwardTravelMap";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_TERMINAL_CODE = "destination_terminalCode";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DESTINATION_STATUS_MESSAGES = "destination_statusMessages";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DURATION = "flightDuration";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String AIRCRAFT_DESCRIPTION = "aircraft_description";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPARTURE_WAIT_TIME_MESSAGE = "wait_time_message";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPARTURE_WAIT_TIME_ERROR_MESSAGE = "error_message";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String DEPARTURE_WAIT_TIME_INCONVENIENCE_MESSAGE = "inconvenience_message";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String DEPARTURE_DATA_STALE = "data_stale";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String FLAG_IS_ARRIVAL_FLIGHT = "flag_isArrivalFlight";
        @ColumnInfo(defaultvalue = "0", type = "INTEGER")
        @NotNull
        public static final String FLAG_IS_MY_FLIGHT = "flag_isMyFlight";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String STATUS_COLOR_CODE = "status_color_code";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String STATUS_COLOR_CODE_DESIGN_TOKEN = "status_color_code_design_token";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String STATUS_TEXT_COLOR = "status_text_color";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String STATUS_TEXT_COLOR_DESIGN_TOKEN = "status_text_color_design_token";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String TAIL_FIN_IMAGE_LARGE = "tailfinImageUrlLarge";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String MY_FLIGHT_STATUS_COLOR_CODE = "watch_my_flight_status_color_code";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DETAIL_STATUS_COLOR_CODE = "watch_flight_detail_status_color_code";
        @ColumnInfo(type = "INTEGER")
        @NotNull
        public static final String CONNECTED_ID = "connected_id";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DETAIL_CONNECTING_RETURNING = "flight_detail_connecting_returning";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DETAIL_PASSENGER_ROLE = "flight_detail_passenger_role";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DETAIL_DAY_DIFFERENCE = "flight_detail_day_difference";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DETAIL_ALREADY_RETURNING = "flight_detail_returning_already_connecting";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String FLIGHT_DETAIL_POPUP_HINT_DISMISS = "flight_detail_popup_dismiss";
        @ColumnInfo(type = "TEXT")
        @NotNull
        public static final String STOPS_IATA_REFS = "stops_airportIataRef";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
