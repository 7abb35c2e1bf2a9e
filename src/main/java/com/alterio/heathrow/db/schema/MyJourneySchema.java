package com.alterio.heathrow.db.schema;

import database.Column;

/**
 * Each constant is a column name; its annotation gives the SQL type and key settings.
 */
public interface MyJourneySchema {
	@Column(primarykey = true, autoincrement = true, type = "INTEGER")
	String ID = "_id";
	@Column(type = "TEXT")
	String FLIGHT_ID = "flight_id";
	@Column(type = "TEXT")
	String JOURNEY_DATA = "journey_data";

}
