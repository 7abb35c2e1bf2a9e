/*
 * Keeps the geofence table in step with a given list and turns its rows into Play Services
 * Geofence objects. replaceAll clears the table and inserts each non-null item inside one
 * transaction. It passes its database to insert so that every write joins that transaction. getAll
 * reads the rows back and skips those without usable coordinates.
 */
package com.alterio.heathrow.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.alterio.heathrow.db.schema.GeofenceSchema
import com.alterio.heathrow.json.HeathrowGeofence
import com.google.android.gms.location.Geofence

open class GeofenceDao(private val dbHelper: HeathrowDatabaseHelper) {

  companion object {
    private const val MIN_LATITUDE = -90
    private const val MAX_LATITUDE = 90
    private const val MIN_LONGITUDE = -180
    private const val MAX_LONGITUDE = 180
  }

  /**
   * The bounds are inclusive, so latitude 90 passes while 90.5 fails, and longitude -180 passes
   * while -180.1 fails.
   */
  private fun isValidLocation(latitude: Double, longitude: Double) = (
    latitude >= MIN_LATITUDE &&
    latitude <= MAX_LATITUDE &&
    longitude >= MIN_LONGITUDE &&
    longitude <= MAX_LONGITUDE
    )

  private fun deleteAll() {
    val db = dbHelper.readableDatabase
    db.delete(HeathrowDatabaseHelper.tableName(GeofenceSchema::class.java), null, null)
  }

  @SuppressLint("Range")
  fun getAll(): List<Geofence> {
    val db = dbHelper.readableDatabase
    val result: MutableList<Geofence> = ArrayList()
    // One builder serves every row. An expiration of -1 means the geofence never expires. Each row
    // overwrites the request id and region before build is called.
    val geofenceBuilder = Geofence.Builder().setExpirationDuration(-1L).setTransitionTypes(
      Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
    )
    val c = db.query(
      HeathrowDatabaseHelper.tableName(
        GeofenceSchema

          ::class.java
      ),
      null, null, null, null, null, null
    )
    if (c.moveToFirst()) {
      do {
        val latitudeValue = c.getString(c.getColumnIndex("latitude"))
        val longitudeValue = c.getString(c.getColumnIndex("longitude"))
        if (latitudeValue != null && longitudeValue != null) {
          val latitude = c.getString(c.getColumnIndex("latitude")).toDouble()
          val longitude = c.getString(c.getColumnIndex("longitude")).toDouble()
          if (isValidLocation(latitude, longitude)) {
            val radius = c.getString(c.getColumnIndex("radius")).toFloat()
            result.add(
              geofenceBuilder
                .setRequestId(c.getString(c.getColumnIndex("location_name")))
                .setCircularRegion(latitude, longitude, radius)
                .build()
            )
          }
        }
      } while (c.moveToNext())
    }
    c.close()
    return result
  }

  /**
   * Takes the database from the caller so the write runs inside the caller's open transaction. Any
   * row it clashes with on a unique constraint is replaced.
   */
  fun insert(geofence: HeathrowGeofence, db: SQLiteDatabase) {
    val values = ContentValues()
    values.put("_id", geofence.id)
    values.put("longitude", geofence.longitude)
    values.put("latitude", geofence.latitude)
    values.put("radius", geofence.radius)
    values.put("is_active", geofence.isActive)
    values.put("location_name", geofence.locationName)
    db.insertWithOnConflict(HeathrowDatabaseHelper.tableName(GeofenceSchema::class.java), null, values, SQLiteDatabase.CONFLICT_REPLACE)
  }

  /**
   * A null list leaves the table empty after the delete, and null entries within the list are
   * skipped.
   */
  fun replaceAll(list: List<HeathrowGeofence?>?) {
    val db = dbHelper.writableDatabase
    db.beginTransaction()
    deleteAll()
    if (list != null) {
      for (i in list.indices) {
        list[i]?.let { insert(it, db) }
      }
    }
    db.setTransactionSuccessful()
    db.endTransaction()
  }
}
