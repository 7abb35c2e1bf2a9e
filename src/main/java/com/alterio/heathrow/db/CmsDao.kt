/*
 * Stores and reads Cms entries in the table named for CmsSchema, using the indexId column for
 * lookup and deletion. Every read goes through cursorToCms, which turns one cursor row into a Cms.
 * Inserts write the same six columns it reads.
 */
package com.alterio.heathrow.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.alterio.heathrow.db.schema.CmsSchema
import com.alterio.heathrow.json.Cms

class CmsDao(private val dbHelper: HeathrowDatabaseHelper) {
  @SuppressLint("Range")
  private fun cursorToCms(cursor: Cursor): Cms {
    val cmsId = cursor.getString(cursor.getColumnIndex("cmsId"))
    val url = cursor.getString(cursor.getColumnIndex("url"))
    val title = cursor.getString(cursor.getColumnIndex("title"))
    val webview = cursor.getInt(cursor.getColumnIndex("webview")) > 0
    val index = cursor.getInt(cursor.getColumnIndex("indexId")).toLong()
    val category = cursor.getInt(cursor.getColumnIndex("category")).toLong()
    val cms = Cms()
    cms.category = category
    cms.cmsId = cmsId
    cms.index = index
    cms.webview = webview
    cms.url = url!!
    cms.title = title!!
    return cms
  }

  fun deleteByIndex(cmsIndex: Long) {
    val db = dbHelper.writableDatabase
    db.delete(HeathrowDatabaseHelper.tableName(CmsSchema::class.java), "indexId =? ", arrayOf(cmsIndex.toString() + ""))
  }

  /**
   * Returns an empty list when the table has no rows: moveToFirst then leaves the cursor after the
   * last row, so the loop never runs.
   */
  fun getAll(): List<Cms> {
    val db = dbHelper.readableDatabase
    val cmsList: MutableList<Cms> = ArrayList()
    val cursor = db.rawQuery("Select * from " + HeathrowDatabaseHelper.tableName(CmsSchema::class.java), null)
    if (cursor != null) {
      cursor.moveToFirst()
      while (!cursor.isAfterLast) {
        cmsList.add(cursorToCms(cursor))
        cursor.moveToNext()
      }
      cursor.close()
    }
    return cmsList
  }

  /**
   * Returns only the first row whose indexId matches, or null when none match.
   */
  fun getByIndex(cmsIndex: Long): Cms? {
    val db = dbHelper.readableDatabase
    val cursor = db.query(
      HeathrowDatabaseHelper.tableName(CmsSchema::class.java), null, "indexId = ?", arrayOf(cmsIndex.toString() + ""), null, null, null
    )
    val cmsItem: Cms? = if (cursor.moveToFirst()) {
      cursorToCms(cursor)
    } else {
      null
    }
    cursor.close()
    return cmsItem
  }

  fun insert(cms: Cms) {
    val db = dbHelper.writableDatabase

    db.beginTransaction()
    val values = ContentValues()
    values.apply {
      put("category", cms.category)
      put("cmsId", cms.cmsId)
      put("indexId", cms.index)
      put("webview", cms.webview)
      put("url", cms.url)
      put("title", cms.title)
    }
    // With CONFLICT_REPLACE, a row that clashes on a unique constraint is deleted and this one is
    // written in its place, instead of the insert failing.
    db.insertWithOnConflict(HeathrowDatabaseHelper.tableName(CmsSchema::class.java), null, values, SQLiteDatabase.CONFLICT_REPLACE)
    db.setTransactionSuccessful()
    db.endTransaction()
  }
}
