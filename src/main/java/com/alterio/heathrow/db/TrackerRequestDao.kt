/*
 * Stores and reads tracker requests in a SQLite table, keyed by location name, through the
 * helper's readable and writable databases. addTrackerRequest writes a row. getTrackerRequests and
 * hasTrackerRequests read back only rows whose is_syncable is 1. markSynced sets that flag to 1
 * for a name, and removeTrackerRequest deletes by name. Each write runs in its own transaction,
 * and each query closes its cursor before returning.
 */
package com.alterio.heathrow.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.alterio.heathrow.db.schema.TrackerRequestSchema

class TrackerRequestDao(private val dbHelper: HeathrowDatabaseHelper) {

    /**
     * Sets is_syncable to 1 on every row with this location_name. It takes the caller's database
     * so the update joins markSynced's open transaction.
     */
    private fun markSyncable(database: SQLiteDatabase, locationName: String) {
        val contentValues = ContentValues().apply {
            put("is_syncable", 1)
        }
        database.update(
            HeathrowDatabaseHelper.tableName(TrackerRequestSchema::class.java),
            contentValues,
            "location_name = ?",
            arrayOf(locationName)
        )
    }

    private fun insertRequest(trackerRequest: TrackerRequest, database: SQLiteDatabase) {
        // With CONFLICT_REPLACE, a row that breaks a unique or primary key constraint is deleted
        // and the new row is inserted; which columns carry those constraints is set by
        // TrackerRequestSchema.
        database.insertWithOnConflict(
            HeathrowDatabaseHelper.tableName(TrackerRequestSchema::class.java),
            null,
            ContentValues().apply {
                put("location_name", trackerRequest.locationName)
                put("app_location_source", trackerRequest.locationSource)
                put("is_syncable", trackerRequest.isSynable)
                put("has_network", trackerRequest.isHasNetwork)
            },
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    @SuppressLint("Range")
    fun getTrackerRequests(): List<TrackerRequest> {
        val database = dbHelper.readableDatabase
        val requests = mutableListOf<TrackerRequest>()

        // All-null arguments select every column of every row, with no filter or ordering.
        val cursor = database.query(
            HeathrowDatabaseHelper.tableName(TrackerRequestSchema::class.java),
            null,
            null,
            null,
            null,
            null,
            null
        )

        with(cursor) {
            if (moveToFirst()) {
                do {
                    val locationName = getString(getColumnIndex("location_name"))
                    val locationSource = getString(getColumnIndex("app_location_source"))
                    // Any stored value other than 1, such as 0 or 2, reads as false.
                    val isSyncable = getInt(getColumnIndex("is_syncable")) == 1
                    val hasNetwork = getInt(getColumnIndex("has_network")) == 1
                    // Only rows flagged as syncable are returned
                    if (isSyncable) {
                        // The !! operators throw if a syncable row has NULL in location_name or
                        // app_location_source.
                        requests.add(
                            TrackerRequest(
                                locationName = locationName!!,
                                locationSource = locationSource!!,
                                isSynable = isSyncable,
                                isHasNetwork = hasNetwork
                            )
                        )
                    }
                } while (moveToNext())
            }
        }

        cursor.close()
        return requests
    }

    /** Returns false when no row exists for the given id; otherwise reflects the last matching row. */
    @SuppressLint("Range")
    fun isWithoutNetwork(geoFenceId: String): Boolean {
        val database = dbHelper.readableDatabase
        var hasNetwork = true

        val cursor = database.query(
            HeathrowDatabaseHelper.tableName(TrackerRequestSchema::class.java),
            null,
            "location_name = ?",
            arrayOf(geoFenceId),
            null,
            null,
            null
        )

        with(cursor) {
            if (moveToFirst()) {
                do {
                    // Each row overwrites the previous value, so for two rows with has_network 1
                    // then 0 the method returns true.
                    hasNetwork = getInt(getColumnIndex("has_network")) == 1
                } while (moveToNext())
            }
        }

        cursor.close()
        return !hasNetwork
    }

    fun hasTrackerRequests(): Boolean {
        // Builds the whole filtered list just to test it, so this is true only when at least one
        // row has is_syncable equal to 1.
        return getTrackerRequests().isNotEmpty()
    }

    fun addTrackerRequest(trackerRequest: TrackerRequest) {
        val database = dbHelper.writableDatabase
        database.beginTransaction()
        insertRequest(trackerRequest, database)
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    @SuppressLint("Range")
    fun markSynced(locationName: String) {
        val database = dbHelper.writableDatabase
        database.beginTransaction()

        val cursor = database.query(
            HeathrowDatabaseHelper.tableName(TrackerRequestSchema::class.java),
            null,
            "location_name = ? ",
            arrayOf(locationName),
            null,
            null,
            null
        )

        with(cursor) {
            // Only the first match is read, and its name equals the argument, so markSyncable
            // updates every row with that name. With no match nothing changes, but the transaction
            // still commits.
            if (moveToFirst()) {
                val currentName = getString(getColumnIndex("location_name"))
                markSyncable(database, currentName)
            }
        }

        cursor.close()
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    fun removeTrackerRequest(locationName: String) {
        val database = dbHelper.writableDatabase
        database.beginTransaction()
        // A name with no rows deletes nothing and raises no error.
        database.delete(
            HeathrowDatabaseHelper.tableName(TrackerRequestSchema::class.java),
            "location_name = ? ",
            arrayOf(locationName)
        )
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
