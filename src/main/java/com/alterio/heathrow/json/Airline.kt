/*
 * Maps an airline between the API's JSON, a Parcel through CREATOR, and rows of the airline table.
 * parseToContentValue writes a row and fromCursor reads one back by column name.
 */
package com.alterio.heathrow.json

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor

/**
 * An airline, as the airlines API returns it and as the airline table stores it.
 */
class Airline : JsonParcelable() {
    var iataCode: String? = null
    var icaoIdentifier: String? = null
    var name: String? = null
    var logoUrl: String? = null
    var tailfinLogoUrl: String? = null
    var tailfinImageUrlLarge: String? = null
    var websiteUrl: String? = null
    var customerServiceContact: String? = null
    var reservationContact: String? = null
    var specialAssistanceContact: String? = null

    class Airlines : ArrayList<Airline?>()

    companion object {
        @JvmField
        val CREATOR = Creator(Airline::class.java)

        @JvmStatic
        fun parseToContentValue(airline: Airline) = ContentValues().apply {
            put("airline_iataCode", airline.iataCode)
            put("airline_icaoIdentifier", airline.icaoIdentifier)
            put("airline_name", airline.name)
            put("airline_logo", airline.logoUrl)
            put("airline_tail_fin_logo", airline.tailfinLogoUrl)
            put("airline_website_url", airline.websiteUrl)
            put("airline_customer_service_contact", airline.customerServiceContact)
            put("airline_reservation_contact", airline.reservationContact)
            put("airline_special_assistance_contact", airline.specialAssistanceContact)
        }

        /**
         * The suppression silences the lint check that getColumnIndex may return -1.
         */
        @SuppressLint("Range")
        @JvmStatic
        fun fromCursor(cursor: Cursor) = Airline().apply {
            iataCode = cursor.getString(cursor.getColumnIndex("airline_iataCode"))
            icaoIdentifier = cursor.getString(cursor.getColumnIndex("airline_icaoIdentifier"))
            name = cursor.getString(cursor.getColumnIndex("airline_name"))
            logoUrl = cursor.getString(cursor.getColumnIndex("airline_logo"))
            tailfinLogoUrl = cursor.getString(cursor.getColumnIndex("airline_tail_fin_logo"))
            websiteUrl = cursor.getString(cursor.getColumnIndex("airline_website_url"))
            customerServiceContact = cursor.getString(cursor.getColumnIndex("airline_customer_service_contact"))
            reservationContact = cursor.getString(cursor.getColumnIndex("airline_reservation_contact"))
            specialAssistanceContact = cursor.getString(cursor.getColumnIndex("airline_special_assistance_contact"))
        }
    }
}
