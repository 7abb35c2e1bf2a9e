/*
 * Builds and migrates the app's SQLite database through SQLiteOpenHelper. On a fresh install,
 * onCreate turns each schema class into a CREATE TABLE statement by reflection. collectFields
 * gathers a class's fields together with fields reached through its interfaces, concatFields joins
 * the arrays, and createTableSql reads each field's ColumnInfo annotation and static value to emit
 * one column. On an existing install, onUpgrade runs one when branch picked by the stored version
 * and then a chain of version checks that call small add and drop helpers, all aiming at
 * DATABASE_VERSION. Table names come from tableName, and the hand-written ALTER statements rely on
 * those names matching.
 */
package com.alterio.heathrow.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.alterio.heathrow.db.schema.ColumnInfo
import com.alterio.heathrow.db.schema.AirlineSchema
import com.alterio.heathrow.db.schema.AirportSchema
import com.alterio.heathrow.db.schema.CmsSchema
import com.alterio.heathrow.db.schema.FlightContentSchema
import com.alterio.heathrow.db.schema.GeofenceSchema
import com.alterio.heathrow.db.schema.JsonCacheSchema
import com.alterio.heathrow.db.schema.MyFlightSchema
import com.alterio.heathrow.db.schema.TrackerRequestSchema
import java.lang.reflect.Field
import timber.log.Timber

/**
 * The constructor passes no CursorFactory, so the platform's default cursor is used. The file name
 * and schema version come from the companion constants. SQLiteOpenHelper opens lazily, so onCreate
 * or onUpgrade runs on the first getWritableDatabase or getReadableDatabase call, not in this
 * constructor.
 */
class HeathrowDatabaseHelper(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Joins two Field arrays into a new array with array1's entries first; a null or empty array1
     * counts as size zero. Example: an array1 of 2 fields and an array2 of 3 give a 5-slot array.
     * Slots 0 and 1 come from array1, copyIndex becomes 2, and slots 2 to 4 come from array2.
     */
    private fun concatFields(array1: Array<Field>?, array2: Array<Field>): Array<Field> {
        val array1Size = array1?.size ?: 0
        val totalSize =
            if (array2.isNotEmpty()) array1Size + array2.size else array1Size
        // Slots start as null and each is filled exactly once by the two copies below, because the
        // size equals the sum of the two lengths.
        val concatField = arrayOfNulls<Field>(totalSize)
        var copyIndex = 0
        if (array1 != null && array1.isNotEmpty()) {
            array1.copyInto(concatField, 0)
            // copyIndex marks where array2 begins. It stays 0 when array1 contributed nothing, so
            // array2 then fills from the front.
            copyIndex = array1.size
        }
        if (array2.isNotEmpty()) {
            array2.copyInto(concatField, copyIndex)
        }
        // requireNoNulls turns Array<Field?> into Array<Field>. It throws IllegalArgumentException
        // if a slot were still null, which the exact sizing above rules out.
        return concatField.requireNoNulls()
    }

    /**
     * Builds a CREATE TABLE statement for one schema class by string concatenation. Each collected
     * field with ColumnInfo becomes "name type constraints default, ", where the name is the
     * field's value rather than the Java field name. Columns sharing a groupUnique key also form a
     * table-level UNIQUE clause. Example: fields whose values are id (INTEGER, primarykey,
     * autoincrement), a and b (TEXT, groupUnique g) yield "CREATE TABLE T ( id INTEGER PRIMARY KEY
     * AUTOINCREMENT , a TEXT , b TEXT ,  UNIQUE ( a,b ) );".
     */
    private fun createTableSql(forClass: Class<*>): String {
        // The statement has no IF NOT EXISTS clause, so execSQL throws if the table is already
        // there. Every caller, in onCreate and in the upgrade steps, relies on the table being
        // absent at that point.
        var sql = "CREATE TABLE " + tableName(forClass) + " ( "
        // Maps each groupUnique key to a comma-terminated column list such as "a,b,". The trailing
        // comma is trimmed when the UNIQUE clauses are appended after the loop.
        val uniques = HashMap<String, String>()
        // collectFields returns null only for Object, and the elvis turns that into an empty loop.
        // Column order follows the returned field order, and the JDK promises no particular order
        // for getDeclaredFields.
        for (field in collectFields(forClass) ?: emptyArray()) {
            // Lets get read private fields. Without it, get throws IllegalAccessException for
            // them, and the catch below would log the error and skip the column.
            field.setAccessible(true)
            // A field without ColumnInfo takes the else branch and adds nothing to the statement.
            val columnInfoAnn = field.getAnnotation<ColumnInfo>(ColumnInfo::class.java)
            if (columnInfoAnn != null) {
                try {
                    // Field.get ignores its receiver for a static field, so passing the Class
                    // object returns the field's static value, which is used as the column name.
                    // For an instance field the Class object is not an instance of the declaring
                    // class, so get throws and the catch skips that column before anything is
                    // appended.
                    val columnName = field.get(forClass)
                    // The value is appended in its string form. A null value would be written as
                    // the text null.
                    sql += columnName
                    // The type text goes in verbatim with a space on each side, so "TEXT" becomes
                    // " TEXT ". No check here confirms it is a type SQLite understands.
                    sql += " " + columnInfoAnn.type + " "
                    // The three constraint kinds exclude each other in this order: primarykey wins
                    // over unique, and unique wins over groupUnique. A primary-key or unique
                    // column that also names a group is therefore left out of that group's UNIQUE
                    // clause.
                    if (columnInfoAnn.primarykey) {
                        sql += "PRIMARY KEY "
                        // AUTOINCREMENT is emitted only together with PRIMARY KEY, so the flag has
                        // no effect on other columns. SQLite accepts AUTOINCREMENT only on an
                        // INTEGER PRIMARY KEY column.
                        if (columnInfoAnn.autoincrement) {
                            sql += "AUTOINCREMENT "
                        }
                    } else if (columnInfoAnn.unique) {
                        // Single-column uniqueness, written inline after the type.
                        sql += "UNIQUE "
                    } else  if (columnInfoAnn.groupUnique.length > 0) {
                        // Fetches the list built so far for this group. The first member of a
                        // group starts from an empty string.
                        var group = uniques.get(columnInfoAnn.groupUnique)
                        if (group == null) {
                            group = ""
                        }
                        group += "${field.get(forClass)},"
                        // Stores the extended list: "" becomes "a," and then "a,b," when a second
                        // field joins group g. The field is read again with get, which returns the
                        // same static value used as the column name above.
                        uniques.put(columnInfoAnn.groupUnique, group)

                    }
                    // NULL acts as the no-default marker. Any other text is emitted verbatim after
                    // DEFAULT with no quoting added, and with no trailing space before the
                    // separator.
                    if (columnInfoAnn.defaultvalue != "NULL") {
                        sql += "DEFAULT " + columnInfoAnn.defaultvalue;
                    }
                    // Every column ends with ", ", and the last one is trimmed after the loop.
                    sql += ", "
                } catch (e: Exception) {
                    // Any reflection or annotation failure for one field is logged, and the loop
                    // moves on to the next field. The statement is then built from the remaining
                    // columns rather than the call failing here.
                    Timber.w(e, "Warning: unable to parse table field !")
                }
            } else {
                // The field contributes nothing; only this warning records it.
                Timber.w("Warning: no schema declaration found !")
            }
        }
        // The trim depends on how the string ends: after UNIQUE clauses it ends with ",", and
        // after columns alone it ends with ", ". Each branch removes exactly that trailing
        // separator.
        if (uniques.isNotEmpty()) {
            // One table-level UNIQUE clause per group. HashMap iteration order is unspecified, so
            // with several groups the clause order can vary between runs.
            for (grpUnique in uniques.values) {
                // Drops the list's trailing comma, turning "a,b," into "a,b".
                val columns = grpUnique.substring(0, grpUnique.length - 1)
                sql += " UNIQUE ( $columns ),"
            }
            // Removes the comma after the last UNIQUE clause. The ", " left by the last column
            // stays as the separator before the first UNIQUE clause.
            sql = sql.substring(0, sql.length - 1)
        } else {
            // Removes the final ", ", which assumes at least one column was appended. Each schema
            // class therefore needs at least one readable ColumnInfo field.
            sql = sql.substring(0, sql.length - 2)
        }
        // Closes the column list. The semicolon ends the single statement that execSQL runs.
        sql += " );"
        Timber.d("SQL : %s", sql)
        return sql
    }

    /**
     * Returns forClass's declared fields, preceded by fields gathered recursively from its
     * interfaces; it returns null only for Object. Superclasses are not walked, so fields declared
     * in a parent class are not included.
     */
    private fun collectFields(forClass: Class<*>): Array<Field>? {

        // Any::class.java is java.lang.Object, which stops the walk. An interface never equals it,
        // so recursion into interfaces ends instead when an interface has no superinterfaces and
        // the loop is skipped.
        if (forClass != Any::class.java) {
            // Stays null when forClass has no interfaces, and concatFields treats that as an empty
            // first array.
            var fields: Array<Field>? = null

            // getInterfaces lists only directly implemented or extended interfaces, in the order
            // they are declared.
            if (forClass.getInterfaces().isNotEmpty()) {
                
                for (intface in forClass.getInterfaces()) {
                    // fields is reassigned on every pass. With several interfaces, only the last
                    // interface's collected fields reach concatFields; with one, that interface's
                    // fields, including its own chain, come first.
                    fields = collectFields(intface)
                }
            }
            // The class's own fields, private ones included, are appended after the interface
            // fields. getDeclaredFields returns no inherited fields.
            fields = concatFields(fields, forClass.getDeclaredFields())
            return fields
        }
        // Reached only when called with Object itself.
        return null
    }

    /**
     * Runs once, when the database file has no stored version. SQLiteOpenHelper wraps it in a
     * transaction and then stores DATABASE_VERSION, so a fresh install never goes through
     * onUpgrade. If any generated statement is rejected, the exception leaves onCreate, the
     * transaction rolls back, and the next open runs onCreate again.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // fields of the schema classes are converted to create table sql queries
        db.execSQL(createTableSql(AirlineSchema::class.java))
        db.execSQL(createTableSql(AirportSchema::class.java))
        db.execSQL(createTableSql(JsonCacheSchema::class.java))
        db.execSQL(createTableSql(MyFlightSchema::class.java))
        db.execSQL(createTableSql(CmsSchema::class.java))
        // GeofenceSchema and TrackerRequestSchema are built here and also in the oldest upgrade
        // branches. Both paths use createTableSql, so old and new installs get the same layout for
        // them.
        db.execSQL(createTableSql(GeofenceSchema::class.java))
        db.execSQL(createTableSql(TrackerRequestSchema::class.java))
        // FlightContentSchema is created here and also by every upgrade path up to the version-19
        // step. A change to that class therefore reaches fresh installs and upgraded ones through
        // the same reflective builder.
        db.execSQL(createTableSql(FlightContentSchema::class.java))
    }

    /**
     * Runs in two stages. The when picks exactly one branch for an old version from 1 to 17.
     * Kotlin's when does not fall through, so each branch carries, in one block, every step listed
     * for its own starting version. Later branches are shorter copies of earlier ones, each
     * starting further down the same sequence. Versions of 18 and above match no branch. After the
     * when, the if chain runs every block whose threshold is above oldVersion and whose steps the
     * when did not already apply, in ascending order,
     * so one open can apply several of them. newVersion is not read, and every step aims at
     * DATABASE_VERSION.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // SQLiteOpenHelper runs onUpgrade inside one transaction, so an exception escaping any
        // execSQL here rolls back the whole upgrade and leaves the stored version unchanged; the
        // same steps then run again on the next open. ALTER TABLE ADD COLUMN fails when the column
        // already exists or the table is missing, so each step must target only what the starting
        // version lacks.
        when (oldVersion) {
            // Version 1 runs the same steps as version 2, with the GeofenceSchema table created
            // first.
            1 -> {
                // Uses the same reflective statement that onCreate runs for this class.
                db.execSQL(createTableSql(GeofenceSchema::class.java))
                // From here to the end of the branch, the steps match the version-2 branch line
                // for line.
                db.execSQL(createTableSql(TrackerRequestSchema::class.java))
                // ADD COLUMN with no type gives a column with no declared type, which SQLite
                // accepts; existing rows read NULL in it.
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN pagination_page")
                // IF EXISTS makes this drop a no-op where CitySchema is absent.
                db.execSQL("DROP TABLE IF EXISTS CitySchema")

                // These utc columns must exist before updateUtcTimes writes to them further down
                // the branch.
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")

                // Failures of these four statements are logged rather than thrown, so the branch
                // still reaches updateUtcTimes and the steps after it.
                try {
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")
                } catch (e : Exception) {
                    Timber.e(e)
                }

                // update UTC times
                updateUtcTimes(db)
                // tableName returns the simple name MyFlightSchema, so this targets the same table
                // as the literal statements around it.
                db.execSQL("ALTER TABLE " + tableName(MyFlightSchema::class.java) + " ADD COLUMN status_color_code")

                // drop FlightSchema table
                db.execSQL("DROP TABLE IF EXISTS FlightSchema")

                // MyFlightSchema
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                // The run of MyFlightSchema columns that begins with gate_no, 44 in all through
                // error_message, is what the version-7 branch applies after its drop. Each later
                // branch starts further down this run.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                // The version-8 branch starts its column list at this column.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                // The version-9 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                // The version-10 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                // The version-11 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                // The version-12 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                // The version-13 branch starts here, at the first of nine departure facility
                // columns.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                // The version-14 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                // The version-15 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                // The version-16 branch starts here, at the first of twelve schedule, estimate and
                // actual columns.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                // The version-17 branch starts here.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                // This column and the next three are the four that addFlightStatusColumns adds for
                // a version-18 database.
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                // This ALTER, the next one and the FlightContentSchema creation are what
                // addAirlineAirportColumns applies to versions 18 and 19. Here the table is
                // created last instead of first.
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                // Last when step for version 1. The if chain below then drops MyJourneySchema and
                // adds the threshold-22 and threshold-23 columns, as it does for every branch up
                // to 17.
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 2 runs the version-3 steps preceded by the TrackerRequestSchema table.
            // GeofenceSchema is not created here, so this branch relies on it already existing.
            2-> {
                // Same reflective builder as onCreate; the CREATE fails if the table already
                // exists.
                db.execSQL(createTableSql(TrackerRequestSchema::class.java))
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN pagination_page")
                db.execSQL("DROP TABLE IF EXISTS CitySchema")

                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")

                // Same logged, non-fatal repeat as in the version-1 branch.
                try {
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")
                } catch (e : Exception) {
                    Timber.e(e)
                }

                // update data after adding column
                updateUtcTimes(db)
                // Runs after updateUtcTimes, which only writes the utc columns, so the order of
                // these two steps does not change either result.
                db.execSQL("ALTER TABLE " + tableName(MyFlightSchema::class.java) + " ADD COLUMN status_color_code")

                // The drop follows every statement that touches FlightSchema in this branch.
                // Moving it earlier would make those ALTERs fail on a missing table and abort the
                // upgrade.
                db.execSQL("DROP TABLE IF EXISTS FlightSchema")

                // MyFlightSchema add columns
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                // Same closing table creation as every branch through 17.
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 3 runs the version-4 steps preceded by adding pagination_page to
            // FlightSchema.
            3 -> {
                // FlightSchema is altered here and dropped later in this branch, so this column
                // does not outlast the upgrade.
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN pagination_page")
                db.execSQL("DROP TABLE IF EXISTS CitySchema")

                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")

                try {
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")
                } catch (e : Exception) {
                    Timber.e(e)
                }

                // update after adding column
                updateUtcTimes(db)
                db.execSQL("ALTER TABLE " + tableName(MyFlightSchema::class.java) + " ADD COLUMN status_color_code")

                // Sits after the FlightSchema ALTERs for the same reason as in the version-2
                // branch.
                db.execSQL("DROP TABLE IF EXISTS FlightSchema")
                // MyFlightSchema add columns
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 4 runs the version-5 steps preceded by the CitySchema drop and four
            // unguarded utc column adds.
            4 -> {
                db.execSQL("DROP TABLE IF EXISTS CitySchema")

                // Unlike the guarded copies just below, a failure in these four statements escapes
                // and aborts the whole upgrade.
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")

                try {
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")
                } catch (e : Exception) {
                    Timber.e(e)
                }

                // Needs the MyFlightSchema utc columns added above; without them the UPDATE fails
                // and the upgrade rolls back.
                updateUtcTimes(db)
                db.execSQL("ALTER TABLE " + tableName(MyFlightSchema::class.java) + " ADD COLUMN status_color_code")

                // IF EXISTS keeps this from failing whether or not FlightSchema is present.
                db.execSQL("DROP TABLE IF EXISTS FlightSchema")
                // MyFlightSchema add columns
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 5 runs only the guarded utc adds and the UTC update, then the same steps as
            // version 6.
            5 -> {

                // For version 5 this try block is the only place these four columns are added. An
                // error is logged and the branch continues to updateUtcTimes, which needs the two
                // MyFlightSchema utc columns to be present.
                try {
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE FlightSchema ADD COLUMN destination_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_utc_time")
                    db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_utc_time")
                } catch (e : Exception) {
                    Timber.e(e)
                }

                // Fills the utc columns from existing rows; the UPDATE is described at
                // updateUtcTimes.
                updateUtcTimes(db)
                // The first step that version 6 also runs; everything below matches that branch.
                db.execSQL("ALTER TABLE " + tableName(MyFlightSchema::class.java) + " ADD COLUMN status_color_code")

                db.execSQL("DROP TABLE IF EXISTS FlightSchema")
                // MyFlightSchema add columns
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 6 runs the version-7 steps preceded by the status_color_code column on
            // MyFlightSchema.
            6 -> {
                // Built with tableName rather than a literal, but it resolves to the same
                // MyFlightSchema table.
                db.execSQL("ALTER TABLE " + tableName(MyFlightSchema::class.java) + " ADD COLUMN status_color_code")

                // IF EXISTS keeps this drop from failing whether or not FlightSchema is present.
                db.execSQL("DROP TABLE IF EXISTS FlightSchema")
                // MyFlightSchema add columns
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 7 runs the version-8 steps preceded by the FlightSchema drop and the gate_no
            // and belt_no columns.
            7 -> {
                db.execSQL("DROP TABLE IF EXISTS FlightSchema")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN gate_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN belt_no")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                // Creates FlightContentSchema. A database that already has that table would make
                // this CREATE throw and abort the upgrade.
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 8 runs the version-9 steps preceded by the two watch colour-code columns.
            8 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_flight_detail_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN watch_my_flight_status_color_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 9 runs the version-10 steps preceded by flight_detail_day_difference.
            9 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_day_difference")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 10 runs the version-11 steps preceded by the origin terminal facility code,
            // zone identifier and number columns.
            10 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 11 runs the version-12 steps preceded by the two origin facility start-time
            // columns, UTC and local.
            11 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 12 runs the version-13 steps preceded by the origin end-time and
            // gate-shown-time columns, each in a UTC and a local form.
            12 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 13 runs the version-14 steps preceded by the nine departure terminal
            // facility columns.
            13 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_code")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_zone_identifier")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_number")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_start_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_end_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN departure_terminal_facility_gate_shown_time_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 14 runs the version-15 steps preceded by flight_detail_passenger_role.
            14 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_passenger_role")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 15 runs the version-16 steps preceded by the popup-dismiss column and the
            // two connecting or returning columns.
            15 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_popup_dismiss")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_connecting_returning")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN flight_detail_returning_already_connecting")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 16 runs the version-17 steps preceded by twelve time columns: schedule,
            // estimate and actual, for origin and destination, each in UTC and local form.
            16 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_schedule_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_estimate_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_utc")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_actual_local")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
            // Version 17 adds status_text_color, then the version-18 columns and the version-19
            // table and columns. The first two tests of the if chain match only 18 and 19, so none
            // of this is repeated below.
            17 -> {
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
                db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
                db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
                db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
                // Last when step for version 17. The if chain then runs the three blocks whose
                // thresholds are 21, 22 and 23.
                db.execSQL(createTableSql(FlightContentSchema::class.java))

            }
        }

        // Each block runs when the database predates that version and the when above did not
        // already apply its steps, in ascending order, and these
        // tests are cumulative, unlike the when above. For example, a version-19 database skips
        // the when and the first test, then gets the steps for 20, 21, 22 and 23 in that order.
        if (oldVersion == 18) {
            // Only a version-18 database gets here. The four columns added are the same ones the
            // branches up to 17 add themselves.
            addFlightStatusColumns(db)
        }
        // Closed range: 18 and 19 both get the FlightContentSchema table and the airline and
        // airport columns. Versions up to 17 got these in their when branch, and 20 and above
        // never reach this block.
        if (oldVersion in 18..19) {
            addAirlineAirportColumns(db)
        }
        // Open-ended test: every version below 21 reaches this, including all when branches, so
        // the MyJourneySchema drop is written once here instead of in each branch.
        if (oldVersion < 21) {
            dropJourneyTable(db)
        }
        // Every version below 22, 1 through 21, gets the localised status and design-token
        // columns.
        if (oldVersion < 22) {
            addLocalisedStatusColumns(db)
        }
        // Highest block. Raising DATABASE_VERSION needs a matching block for the new threshold, or
        // SQLiteOpenHelper stores the new number while the tables stay as they are.
        if (oldVersion < 23) {
            addTerminalCheckingColumns(db)
        }
    }

    /**
     * Adds four typeless MyFlightSchema columns. Only a version-18 database calls this, since the
     * branches up to 17 add the same columns inline.
     */
    private fun addFlightStatusColumns(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN wait_time_message")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN data_stale")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN inconvenience_message")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN error_message")
    }
    
    /**
     * Creates FlightContentSchema and adds one column each to AirlineSchema and AirportSchema. The
     * CREATE has no IF NOT EXISTS, so it relies on versions 18 and 19 lacking that table.
     */
    private fun addAirlineAirportColumns(db: SQLiteDatabase){
        db.execSQL(createTableSql(FlightContentSchema::class.java))

        db.execSQL("ALTER TABLE AirlineSchema ADD COLUMN airline_icaoIdentifier")
        db.execSQL("ALTER TABLE AirportSchema ADD COLUMN airport_city")
    }

    /**
     * IF EXISTS makes the drop succeed whether or not MyJourneySchema exists. For a version-20
     * database this drop and the two column helpers after it are the whole upgrade.
     */
    private fun dropJourneyTable(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS MyJourneySchema")

    }

    /**
     * Adds two localised status columns and two design-token columns, each with no declared type.
     * Every starting version below 22 gets them.
     */
    private fun addLocalisedStatusColumns(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN origin_localised_status")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destination_localised_status")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_color_code_design_token")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN status_text_color_design_token")
    }

    /**
     * These three names use camelCase, unlike the snake_case names elsewhere in this class.
     * Queries must use these exact spellings; SQLite ignores letter case in column names but not
     * missing underscores.
     */
    private fun addTerminalCheckingColumns(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN tailfinImageUrlLarge")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN originTerminalCheckingZone")
        db.execSQL("ALTER TABLE MyFlightSchema ADD COLUMN destinationTerminalCheckingZone")
    }

    /**
     * Sets origin_utc_time and destination_utc_time on every MyFlightSchema row to the hour and
     * minute that SQLite's strftime reads from origin_localDateTime and destination_localDateTime.
     * Example: a stored value whose time part is 09:05:30 gives "09:05". strftime returns NULL for
     * NULL or unparseable input, and the UPDATE has no WHERE clause. All four columns must exist
     * before this runs.
     */
    private fun updateUtcTimes(db: SQLiteDatabase) {
        // The \n inside the string is only whitespace to SQLite and does not split the statement.
        val query = "UPDATE MyFlightSchema SET origin_utc_time=strftime('%H:%M', origin_localDateTime), \ndestination_utc_time=strftime('%H:%M', destination_localDateTime)"
        db.execSQL(query)
    }

    /**
     * Holds the constants the constructor passes to SQLiteOpenHelper, plus tableName, which maps a
     * schema class to its table for this class and for other callers.
     */
    companion object {
        /**
         * SQLiteOpenHelper opens a file with this name inside the app's private databases
         * directory.
         */
        private const val DATABASE_NAME = "heathrow-db"
        /**
         * SQLiteOpenHelper compares this with the stored version: a lower stored value goes to
         * onUpgrade, and a higher one goes to onDowngrade, whose default implementation throws.
         */
        private const val DATABASE_VERSION = 23 // change version after updating a schema

        /**
         * Returns the class's simple name, so each table name equals its schema class name,
         * without any outer-class or package prefix. Renaming a schema class changes the table
         * onCreate builds, while the literal names in onUpgrade stay as written.
         */
        fun tableName(class_: Class<*>): String {
            return class_.getSimpleName()
        }
    }
}
