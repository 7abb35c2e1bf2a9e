/*
 * Declares the column names of a journey table, with annotations giving each column's SQL type and
 * key settings.
 */
package com.alterio.heathrow.db.schema;


public interface MyJourneySchema {
	@ColumnInfo(primarykey = true, autoincrement = true, type = "INTEGER")
	String ID = "_id";
	@ColumnInfo(type = "TEXT")
	String FLIGHT_ID = "flight_id";
	@ColumnInfo(type = "TEXT")
	String JOURNEY_DATA = "journey_data";

}
