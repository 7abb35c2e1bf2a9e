/*
 * Caches the airport guide JSON as a row marked with flag 1. Saving inserts with CONFLICT_REPLACE
 * and returns the new row id, or -1 on error. Reading takes the first row whose flag is 1 and
 * returns its JSON text. It returns an empty string when there is no such row or the column is
 * null.
 */
package com.alterio.heathrow.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.alterio.heathrow.db.schema.JsonCacheSchema

class JsonCacheDao(private val dbHelper: HeathrowDatabaseHelper) {
  @SuppressLint("Range")
  fun getAirportGuideJson(): String {
    var result = ""

    val db = dbHelper.readableDatabase
    val cursor = db.query(
      HeathrowDatabaseHelper.tableName(JsonCacheSchema::class.java),
      null,
      String.format("%s = ?", "flag"),
      arrayOf("1"),
      null,
      null,
      null,
      null
    )
    if (cursor.moveToFirst()) {
      result = cursor.getString(cursor.getColumnIndex("airport_guide_json")) ?: ""
    }
    cursor.close()
    return result
  }

  fun saveAirportGuideJson(json: String?): Long {
    val db = dbHelper.writableDatabase
    val cv = ContentValues()
    cv.put("airport_guide_json", json)
    cv.put("flag", 1)
    return db.insertWithOnConflict(
      HeathrowDatabaseHelper.tableName(JsonCacheSchema::class.java), null, cv,
      SQLiteDatabase.CONFLICT_REPLACE
    )
  }
}
