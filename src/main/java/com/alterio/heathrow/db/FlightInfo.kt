/*
 * Holds one flight as a mutable Parcelable record: schedule, origin and destination terminal
 * details, airport data, colour tokens, code-share and wait-time data, plus optional linked
 * connected and returning flights. A few setters do more than store a value. Setting a local date
 * time also fills the display date and time, and setting an airport copies its city, full name and
 * weather and fills an empty short name from the city. arrivalFlag picks which side, origin or
 * destination, supplies the scheduled time used by equality, hashing and the time-window check.
 * The Parcel constructor and writeToParcel move the fields in one fixed sequence, so the two must
 * always be edited together.
 */
package com.alterio.heathrow.db

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.alterio.heathrow.json.Airline
import com.alterio.heathrow.json.Airport
import com.alterio.heathrow.json.CodeShareDetail
import com.alterio.heathrow.json.OperatingTimes
import com.alterio.heathrow.json.SecurityQueueWaitTime
import com.alterio.heathrow.json.StopOverTime
import com.alterio.heathrow.json.WeatherForeCast
import com.alterio.heathrow.util.DateTimeUtil
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Identity is the flight number compared without regard to case plus the selected scheduled UTC
 * millis, not flightRecordId.
 */
class FlightInfo : Parcelable {
    /**
     * Not written to or read from the parcel, so a copy rebuilt from a Parcel has null here and
     * addedClickFlag 0.
     */
    @JvmField var flightRecordId: String? = null
    @JvmField var addedClickFlag = 0

    /**
     * The default applies only to new instances; the Parcel constructor overwrites it with
     * whatever was written, including null.
     */
    @JvmField var passengerRole: String? = "ROLE_PASSENGER"

    /**
     * Also becomes connectedId on another FlightInfo when this flight is passed to its
     * setConnectedFlight.
     */
    @JvmField var flightDateMillis: Long = 0
    @JvmField var flightDate: String? = null
    @JvmField var flightTime: String? = null
    @JvmField var flightDuration = 0
    @JvmField var flightNumber: String? = null
    /**
     * Declared without an initializer; the no-arg constructor assigns an empty Airline, and the
     * Parcel constructor assigns whatever was read, which can be null.
     */
    @JvmField var airline: Airline?
    @JvmField var originIataRef: String? = null
    @JvmField var originTerminalFacilityCode: String? = null
    @JvmField var originTerminalFacilityStartTimeUTC: String? = null
    @JvmField var originTerminalFacilityStartTimeLocal: String? = null
    @JvmField var originTerminalFacilityEndTimeUTC: String? = null
    @JvmField var originTerminalFacilityEndTimeLocal: String? = null
    @JvmField var originTerminalCheckingZone: String? = null
    @JvmField var originTerminalFacilityNumber: String? = null
    @JvmField var originTerminalGateShownTimeUTC: String? = null
    @JvmField var originTerminalGateShownTimeLocal: String? = null
    @JvmField var originTerminalCode: String? = null
    /**
     * Round-trips through writeStringArray and createStringArray, so a null array comes back as
     * null.
     */
    @JvmField var originStatusMessages: Array<String>? = null
    @JvmField var originTerminalMapUrl: String? = null
    @JvmField var originOperatingTimes: OperatingTimes? = null
    /**
     * Set it through setOriginLocalDateTime to keep originDate and originTime in step; a direct
     * field write, as in the Parcel constructor, leaves them unchanged.
     */
    @JvmField var originLocalDateTime: String? = null

    fun getOriginLocalDateTime(): String? {
        return originLocalDateTime
    }

    // Also derives the display date and time from the local date time
    fun setOriginLocalDateTime(originLocalDateTime: String?) {
        this.originLocalDateTime = originLocalDateTime
        originDate = DateTimeUtil.formatDateDayMonthYear(originLocalDateTime)
        originTime = DateTimeUtil.formatTimeOfDayFromString(originLocalDateTime, Date())
    }

    @JvmField var originScheduledMillis: Long = 0
    @JvmField var originDayOffset = 0

    @JvmField var originAirportName: String? = null

    /**
     * Gives "" when the name is null or empty and the name otherwise, so the result is never null
     * despite the nullable type.
     */
    val originAirportNameOrEmpty: String?
        get() = if (TextUtils.isEmpty(originAirportName)) "" else originAirportName

    /**
     * Plain store with no side effects; setOriginAirport fills this name only while it is still
     * empty, so calling this first keeps the caller's value.
     */
    fun setOriginAirportName(originAirportName: String?) {
        this.originAirportName = originAirportName
    }

    @JvmField var originCity: String? = null
    @JvmField var originAirportNameFull: String? = null
    @JvmField var originInnerTerminalMapUrl: String? = null
    @JvmField var originGeneralTerminalMapUrl: String? = null
    @JvmField var originOnwardTravelMapUrl: String? = null
    @JvmField var originDepartureLoungeMapUrl: String? = null
    /**
     * Replaced by setOriginAirport with the airport's forecast; it is not in the parcel, so it is
     * null after unparcelling.
     */
    @JvmField var originWeatherForeCast: WeatherForeCast? = null
    @JvmField var destIataRef: String? = null
    @JvmField var destTerminalFacilityCode: String? = null
    @JvmField var destTerminalFacilityStartTimeUTC: String? = null
    @JvmField var destTerminalFacilityStartTimeLocal: String? = null
    @JvmField var destTerminalFacilityEndTimeUTC: String? = null
    @JvmField var destTerminalFacilityEndTimeLocal: String? = null
    @JvmField var destTerminalCheckingZone: String? = null
    @JvmField var destTerminalFacilityNumber: String? = null
    @JvmField var destTerminalGateShownTimeUTC: String? = null
    @JvmField var destTerminalGateShownTimeLocal: String? = null
    @JvmField var destTerminalCode: String? = null
    @JvmField var destStatusMessages: Array<String>? = null
    @JvmField var destTerminalMapUrl: String? = null

    /**
     * Same rule as originLocalDateTime: go through setDestLocalDateTime so destDate and destTime
     * follow it.
     */
    @JvmField var destLocalDateTime: String? = null

    fun getDestLocalDateTime(): String? {
        return destLocalDateTime
    }

    // Also derives the display date and time from the local date time
    fun setDestLocalDateTime(destLocalDateTime: String?) {
        this.destLocalDateTime = destLocalDateTime
        destDate = DateTimeUtil.formatDateDayMonthYear(destLocalDateTime)
        destTime = DateTimeUtil.formatTimeOfDayFromString(destLocalDateTime, Date())
    }
    /**
     * UTC epoch millis; with arrivalFlag these decide scheduledUTCDateTime and therefore equality
     * and hashing.
     */
    @JvmField var destScheduledMillis: Long = 0
    @JvmField var destDayOffset = 0
    @JvmField var destAirportName: String? = null

    val destAirportNameOrEmpty: String?
        get() = if (TextUtils.isEmpty(destAirportName)) "" else destAirportName

    fun setDestAirportName(destAirportName: String?) {
        this.destAirportName = destAirportName
    }

    @JvmField var destCity: String? = null
    @JvmField var destAirportNameFull: String? = null
    @JvmField var destInnerTerminalMapUrl: String? = null
    @JvmField var destGeneralTerminalMapUrl: String? = null
    @JvmField var destOnwardTravelMapUrl: String? = null
    @JvmField var destWeatherForeCast: WeatherForeCast? = null
    @JvmField var aircraftDescription: String? = null
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    @JvmField var isMyFlight = false
    /**
     * 1 marks an arrival. isArrivalFlight tests for exactly 1, so any other stored number, such as
     * 2, is treated as a departure.
     */
    @JvmField var arrivalFlag: Int = 0
    fun setArrivalFlag(arrivalFlag: Int) {
        this.arrivalFlag = arrivalFlag
    }
    /**
     * Maps true to 1 and false to 0, the only two values this class itself writes.
     */
    fun setArrivalFlag(isArrival: Boolean) {
        if (isArrival) {
            arrivalFlag = 1
        } else
            arrivalFlag = 0
    }
    fun isArrivalFlight() = arrivalFlag == 1

    @JvmField var airlineName: String? = null
    /**
     * Filled by the local date time setters but also carried in the parcel on their own, so an
     * unparcelled copy keeps the values that were written.
     */
    @JvmField var originDate: String? = null
    @JvmField var originTime: String? = null
    @JvmField var destDate: String? = null
    @JvmField var destTime: String? = null

    @JvmField var destOperatingTimes: OperatingTimes? = null

    @JvmField var originAirport: Airport? = null

    // Also copies the city, full name and weather of the airport
    fun setOriginAirport(originAirport: Airport) {
        this.originAirport = originAirport
        if (originAirport != null) {
            originCity = this.originAirport?.city?.name
            originAirportNameFull = this.originAirport?.name
            originWeatherForeCast = this.originAirport?.weatherForecast

            // Fills an empty short name only when the airport has a city. For example, an empty
            // originAirportName and a city named X give X. An existing name is kept, although
            // city, full name and weather are always overwritten here.
            if (TextUtils.isEmpty(originAirportName) && this.originAirport?.city != null) {
                originAirportName = this.originAirport?.city?.name
            }
        }
    }

    @JvmField var destAirport: Airport? = null

    fun getDestAirport(): Airport? {
        return destAirport
    }

    // Also copies the city, full name and weather of the airport
    fun setDestAirport(destAirport: Airport?) {
        // Unlike setOriginAirport this accepts null, which clears destAirport but leaves destCity,
        // destAirportNameFull and destWeatherForeCast as they were.
        this.destAirport = destAirport
        if (destAirport != null) {
            destCity = this.destAirport?.city?.name
            destAirportNameFull = this.destAirport?.name
            destWeatherForeCast = this.destAirport?.weatherForecast

            if (TextUtils.isEmpty(destAirportName)) {
                if (this.destAirport?.city != null) {
                    destAirportName = this.destAirport?.city?.name
                }
            }
        }
    }

    /**
     * Holds the flightDateMillis of the linked flight, not a row id, and stays 0 until a non-null
     * connection is set.
     */
    @JvmField var connectedId: Long = 0
    @JvmField var connectedFlight: FlightInfo? = null

    fun getConnectedFlight(): FlightInfo? {
        return connectedFlight
    }

    /**
     * Linking a flight whose flightDateMillis is 5000 sets connectedId to 5000. Passing null later
     * clears the reference but keeps connectedId at 5000.
     */
    fun setConnectedFlight(connectedFlight: FlightInfo?) {
        connectedFlight?.let {
            connectedId = it.flightDateMillis
        }
        this.connectedFlight = connectedFlight
    }


    /**
     * Unlike most fields, these are plain properties with generated accessors, so Java code
     * reaches them through getter and setter methods; the minute values stay strings and are never
     * parsed here.
     */
    var connectionPlanGuideUrl: String? = null

    var minimumConnectionTimeMinutes: String? = null

    var stopOverTimeMinutes: String? = null

    var isFromLoader: Boolean = false

    @JvmField var stopIATARefs: String? = null
    /**
     * Written with writeTypedList and rebuilt with Airport.CREATOR; a null list comes back as
     * null.
     */
    @JvmField var stopAirports: List<Airport>? = null

    /**
     * Parcelled recursively like connectedFlight. The isReturningFlight flag is stored separately
     * and is not derived from this reference.
     */
    @JvmField var returningFlight: FlightInfo? = null
    @JvmField var isReturningFlight: Boolean = false

    fun isReturningFlight(): Boolean {
        return isReturningFlight
    }

    fun setReturningFlight(isReturningFlight: Boolean) {
        this.isReturningFlight = isReturningFlight
    }

    @JvmField var colorCode: String? = null

    @JvmField var statusColorDesignToken: String? = null

    @JvmField var statusTextColorDesignToken: String? = null

    @JvmField var statusTextColor: String? = null

    @JvmField var watchDetailColorCode: String? = null

    @JvmField var watchMyFlightColorCode: String? = null

    @JvmField var dayDifference: String? = null

    @JvmField var beltNo: String? = null

    @JvmField var gateNo: String? = null

    @JvmField var codeShareType: String? = null
    @JvmField var interpretedCodeShares: String? = null
    @JvmField var codeShareDetails: List<CodeShareDetail>? = null
    @JvmField var codeShareAirline: Airline? = null
    @JvmField var flightDismissAction: String? = null
    @JvmField var flightConnectingReturning: String? = null


    /**
     * A single wait time is parcelled as a parcelable, while immigrationWaitTime is parcelled as a
     * typed list.
     */
    @JvmField var securityQueueWaitTime: SecurityQueueWaitTime? = null
    @JvmField var immigrationWaitTime: List<SecurityQueueWaitTime>? = null
    @JvmField var flightAlreadyReturning: String? = null
    /**
     * Set to an empty StopOverTime by the no-arg constructor but never parcelled, so unparcelled
     * copies have null.
     */
    @JvmField var stopOverTime: StopOverTime? = null
    @JvmField var originLocalisedStatusMessages: String? = null
    @JvmField var destLocalisedStatusMessages: String? = null

    var tailfinImageUrlLarge: String? = null

    /**
     * A new instance gets a non-null airline, two weather forecasts with empty day lists and a
     * stop-over object; of these, only the airline travels through the parcel.
     */
    constructor() {
        airline = Airline()
        originWeatherForeCast = WeatherForeCast()
        originWeatherForeCast?.days = ArrayList()
        destWeatherForeCast = WeatherForeCast()
        destWeatherForeCast?.days = ArrayList()
        stopOverTime = StopOverTime()
    }

    /**
     * Reads must follow exactly the order of writeToParcel; adding, removing or moving a read on
     * one side alone shifts every later value. Fields are assigned directly, so no setter side
     * effects run.
     */
    protected constructor(`in`: Parcel) {
        flightDateMillis = `in`.readLong()
        flightDate = `in`.readString()
        flightTime = `in`.readString()
        flightDuration = `in`.readInt()
        flightNumber = `in`.readString()
        airline = `in`.readParcelable(Airline::class.java.classLoader)
        originIataRef = `in`.readString()
        originTerminalFacilityCode = `in`.readString()
        originTerminalFacilityStartTimeUTC = `in`.readString()
        originTerminalFacilityStartTimeLocal = `in`.readString()
        originTerminalFacilityEndTimeUTC = `in`.readString()
        originTerminalFacilityEndTimeLocal = `in`.readString()
        originTerminalCheckingZone = `in`.readString()
        originTerminalFacilityNumber = `in`.readString()
        originTerminalGateShownTimeUTC = `in`.readString()
        originTerminalGateShownTimeLocal = `in`.readString()
        originTerminalCode = `in`.readString()
        originStatusMessages = `in`.createStringArray()
        originTerminalMapUrl = `in`.readString()
        originLocalDateTime = `in`.readString()
        originScheduledMillis = `in`.readLong()
        originDayOffset = `in`.readInt()
        originAirportName = `in`.readString()
        originCity = `in`.readString()
        originAirportNameFull = `in`.readString()
        originInnerTerminalMapUrl = `in`.readString()
        originGeneralTerminalMapUrl = `in`.readString()
        originOnwardTravelMapUrl = `in`.readString()
        originDepartureLoungeMapUrl = `in`.readString()
        destIataRef = `in`.readString()
        destTerminalFacilityCode = `in`.readString()
        destTerminalFacilityStartTimeUTC = `in`.readString()
        destTerminalFacilityStartTimeLocal = `in`.readString()
        destTerminalFacilityEndTimeUTC = `in`.readString()
        destTerminalFacilityEndTimeLocal = `in`.readString()
        destTerminalCheckingZone = `in`.readString()
        destTerminalFacilityNumber = `in`.readString()
        destTerminalGateShownTimeUTC = `in`.readString()
        destTerminalGateShownTimeLocal = `in`.readString()
        destTerminalCode = `in`.readString()
        destStatusMessages = `in`.createStringArray()
        destTerminalMapUrl = `in`.readString()
        destLocalDateTime = `in`.readString()
        destScheduledMillis = `in`.readLong()
        destDayOffset = `in`.readInt()
        destAirportName = `in`.readString()
        destCity = `in`.readString()
        destAirportNameFull = `in`.readString()
        destInnerTerminalMapUrl = `in`.readString()
        destGeneralTerminalMapUrl = `in`.readString()
        destOnwardTravelMapUrl = `in`.readString()
        aircraftDescription = `in`.readString()
        isMyFlight = `in`.readByte().toInt() != 0
        arrivalFlag = `in`.readInt()
        airlineName = `in`.readString()
        originDate = `in`.readString()
        originTime = `in`.readString()
        originOperatingTimes = `in`.readParcelable(OperatingTimes::class.java.classLoader)

        destDate = `in`.readString()
        destTime = `in`.readString()
        destOperatingTimes = `in`.readParcelable(OperatingTimes::class.java.classLoader)
        originAirport = `in`.readParcelable(Airport::class.java.classLoader)
        destAirport = `in`.readParcelable(Airport::class.java.classLoader)
        connectedId = `in`.readLong()
        // Reading a nested FlightInfo reads its own connected and returning flights in turn, so a
        // chain of links is restored in full.
        connectedFlight = `in`.readParcelable(FlightInfo::class.java.classLoader)
        connectionPlanGuideUrl = `in`.readString()
        minimumConnectionTimeMinutes = `in`.readString()
        stopOverTimeMinutes = `in`.readString()
        isFromLoader = `in`.readByte().toInt() != 0
        stopIATARefs = `in`.readString()
        stopAirports = `in`.createTypedArrayList(Airport.CREATOR)
        returningFlight = `in`.readParcelable(FlightInfo::class.java.classLoader)
        isReturningFlight = `in`.readByte().toInt() != 0
        colorCode = `in`.readString()
        statusColorDesignToken = `in`.readString()
        statusTextColorDesignToken = `in`.readString()
        statusTextColor = `in`.readString()
        watchDetailColorCode = `in`.readString()
        watchMyFlightColorCode = `in`.readString()
        dayDifference = `in`.readString()
        beltNo = `in`.readString()
        gateNo = `in`.readString()
        codeShareType = `in`.readString()
        interpretedCodeShares = `in`.readString()
        codeShareDetails = `in`.createTypedArrayList(CodeShareDetail.CREATOR)
        immigrationWaitTime = `in`.createTypedArrayList(SecurityQueueWaitTime.CREATOR)
        codeShareAirline = `in`.readParcelable(Airline::class.java.classLoader)
        passengerRole = `in`.readString()
        flightDismissAction = `in`.readString()
        flightConnectingReturning = `in`.readString()
        flightAlreadyReturning = `in`.readString()
        securityQueueWaitTime = `in`.readParcelable(SecurityQueueWaitTime::class.java.classLoader)
        originLocalisedStatusMessages = `in`.readString()
        destLocalisedStatusMessages = `in`.readString()
        tailfinImageUrlLarge = `in`.readString()
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the sequence the Parcel constructor reads back, with each boolean as one byte. Fields
     * not listed here, such as flightRecordId, addedClickFlag, the weather forecasts and
     * stopOverTime, do not cross a Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(flightDateMillis)
        dest.writeString(flightDate)
        dest.writeString(flightTime)
        dest.writeInt(flightDuration)
        dest.writeString(flightNumber)
        dest.writeParcelable(airline, flags)
        dest.writeString(originIataRef)
        dest.writeString(originTerminalFacilityCode)
        dest.writeString(originTerminalFacilityStartTimeUTC)
        dest.writeString(originTerminalFacilityStartTimeLocal)
        dest.writeString(originTerminalFacilityEndTimeUTC)
        dest.writeString(originTerminalFacilityEndTimeLocal)
        dest.writeString(originTerminalCheckingZone)
        dest.writeString(originTerminalFacilityNumber)
        dest.writeString(originTerminalGateShownTimeUTC)
        dest.writeString(originTerminalGateShownTimeLocal)
        dest.writeString(originTerminalCode)
        dest.writeStringArray(originStatusMessages)
        dest.writeString(originTerminalMapUrl)
        dest.writeString(originLocalDateTime)
        dest.writeLong(originScheduledMillis)
        dest.writeInt(originDayOffset)
        dest.writeString(originAirportName)
        dest.writeString(originCity)
        dest.writeString(originAirportNameFull)
        dest.writeString(originInnerTerminalMapUrl)
        dest.writeString(originGeneralTerminalMapUrl)
        dest.writeString(originOnwardTravelMapUrl)
        dest.writeString(originDepartureLoungeMapUrl)
        dest.writeString(destIataRef)
        dest.writeString(destTerminalFacilityCode)
        dest.writeString(destTerminalFacilityStartTimeUTC)
        dest.writeString(destTerminalFacilityStartTimeLocal)
        dest.writeString(destTerminalFacilityEndTimeUTC)
        dest.writeString(destTerminalFacilityEndTimeLocal)
        dest.writeString(destTerminalCheckingZone)
        dest.writeString(destTerminalFacilityNumber)
        dest.writeString(destTerminalGateShownTimeUTC)
        dest.writeString(destTerminalGateShownTimeLocal)
        dest.writeString(destTerminalCode)
        dest.writeStringArray(destStatusMessages)
        dest.writeString(destTerminalMapUrl)
        dest.writeString(destLocalDateTime)
        dest.writeLong(destScheduledMillis)
        dest.writeInt(destDayOffset)
        dest.writeString(destAirportName)
        dest.writeString(destCity)
        dest.writeString(destAirportNameFull)
        dest.writeString(destInnerTerminalMapUrl)
        dest.writeString(destGeneralTerminalMapUrl)
        dest.writeString(destOnwardTravelMapUrl)
        dest.writeString(aircraftDescription)
        dest.writeByte((if (isMyFlight) 1 else 0).toByte())
        dest.writeInt(arrivalFlag)
        dest.writeString(airlineName)
        dest.writeString(originDate)
        dest.writeString(originTime)
        dest.writeParcelable(originOperatingTimes, flags)
        dest.writeString(destDate)
        dest.writeString(destTime)
        dest.writeParcelable(destOperatingTimes, flags)
        dest.writeParcelable(originAirport, flags)
        dest.writeParcelable(destAirport, flags)
        dest.writeLong(connectedId)
        // connectedFlight and returningFlight go out as nested parcelables with the same flags, so
        // each linked flight writes its own links too.
        dest.writeParcelable(connectedFlight, flags)
        dest.writeString(connectionPlanGuideUrl)
        dest.writeString(minimumConnectionTimeMinutes)
        dest.writeString(stopOverTimeMinutes)
        dest.writeByte((if (isFromLoader) 1 else 0).toByte())
        dest.writeString(stopIATARefs)
        dest.writeTypedList(stopAirports)
        dest.writeParcelable(returningFlight, flags)
        dest.writeByte((if (isReturningFlight) 1 else 0).toByte())
        dest.writeString(colorCode)
        dest.writeString(statusColorDesignToken)
        dest.writeString(statusTextColorDesignToken)
        dest.writeString(statusTextColor)
        dest.writeString(watchDetailColorCode)
        dest.writeString(watchMyFlightColorCode)
        dest.writeString(dayDifference)
        dest.writeString(beltNo)
        dest.writeString(gateNo)
        dest.writeString(codeShareType)
        dest.writeString(interpretedCodeShares)
        dest.writeTypedList(codeShareDetails)
        dest.writeTypedList(immigrationWaitTime)
        dest.writeParcelable(codeShareAirline, flags)
        dest.writeString(passengerRole)
        dest.writeString(flightDismissAction)
        dest.writeString(flightConnectingReturning)
        dest.writeString(flightAlreadyReturning)
        dest.writeParcelable(securityQueueWaitTime, flags)
        dest.writeString(originLocalisedStatusMessages)
        dest.writeString(destLocalisedStatusMessages)
        dest.writeString(tailfinImageUrlLarge)
    }

    /**
     * Two flights are equal when their flight numbers match ignoring case, two nulls included, and
     * their scheduledUTCDateTime matches. For example, "ab12" and "AB12" both at 5000 are equal,
     * while the same number at 5000 and at 9000 is not. Changing arrivalFlag changes which millis
     * are compared.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || FlightInfo::class.java != o.javaClass) return false
        val that = o as FlightInfo
        return if (!flightNumber.equals(
                that.flightNumber,
                ignoreCase = true
            )
        ) false else scheduledUTCDateTime == that.scheduledUTCDateTime
    }

    /**
     * Lowercases the flight number so that numbers equals treats as the same hash alike, then
     * mixes in scheduledUTCDateTime with the 17/31 multiply-and-add scheme.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + (flightNumber?.lowercase()?.hashCode() ?: 0)
        result = 31 * result + scheduledUTCDateTime.hashCode()
        return result
    }

    /**
     * For an arrival this parses destLocalDateTime, otherwise originLocalDateTime. toString turns
     * a null field into the text "null" before parsing. Any exception is logged at debug level and
     * the getter returns 0.
     */
    val scheduledLocalDateTime: Long
        get() {
            try {
                return if (isArrivalFlight())
                    DateTimeUtil.parseLondonDateTime(destLocalDateTime.toString())
                else
                    DateTimeUtil.parseLondonDateTime(originLocalDateTime.toString())
            } catch (e: Exception) {
                Timber.d(e.localizedMessage)
            }
            return 0
        }

    /**
     * Picks destScheduledMillis for an arrival (flag 1) and originScheduledMillis otherwise;
     * equals, hashCode and isWithinTimeWindow all depend on this choice.
     */
    val scheduledUTCDateTime: Long
        get() =
            if (isArrivalFlight()) destScheduledMillis else originScheduledMillis


    /**
     * Uses the same selection as scheduledUTCDateTime.
     */
    val scheduledUTCDateTimeDeparture: Long
        get() = if (isArrivalFlight()) destScheduledMillis else originScheduledMillis


    /**
     * Mirrors the departure getter: an arrival reads originScheduledMillis, and any other flag
     * reads destScheduledMillis.
     */
    val scheduledUTCDateTimeArrival: Long
        get() = if (isArrivalFlight()) originScheduledMillis else destScheduledMillis

    /**
     * Returns true only when the flight's UTC day of month is neither today's nor yesterday's and
     * the flight time is not after now. With now on the 15th, a past flight on the 13th gives
     * true, a flight on the 14th or 15th gives false, and a future flight gives false.
     * mHoursOffset is used only if a step throws.
     */
    fun isWithinTimeWindow(mHoursOffset: Int): Boolean {
        try {
            var isWithinTime = false
            // Formats only the two-digit day of month in UTC, so days are compared as numbers from
            // 1 to 31, without month or year.
            val simpleDateFormatDayOfMonthUTC = SimpleDateFormat("dd")
            simpleDateFormatDayOfMonthUTC.timeZone = TimeZone.getTimeZone("UTC")
            val flightUTCDate = scheduledUTCDateTime
            val flightUTCCalendar = DateTimeUtil.getUtcCalendar()
            flightUTCCalendar.timeInMillis = flightUTCDate

            val currentUTCDayOfMonth =
                simpleDateFormatDayOfMonthUTC.format(DateTimeUtil.getUtcCalendar().time).toInt()
            val currentUTCCalendar = DateTimeUtil.getUtcCalendar()
            // Adding -1 to DAY_OF_WEEK moves back one whole day and rolls over month ends, so on
            // the 1st it yields the last day of the previous month.
            currentUTCCalendar.add(Calendar.DAY_OF_WEEK, -1)
            val previousDayOfMonthUTC =
                simpleDateFormatDayOfMonthUTC.format(currentUTCCalendar.time).toInt()
            val flightDayOfMonthUTC =
                simpleDateFormatDayOfMonthUTC.format(flightUTCCalendar.time).toInt()
            if (flightDayOfMonthUTC != currentUTCDayOfMonth && flightDayOfMonthUTC != previousDayOfMonthUTC) {
                // A result of 0 or more means now is at or after the scheduled instant.
                if (DateTimeUtil.getUtcCalendar().compareTo(flightUTCCalendar) >= 0) {
                    //Past
                    isWithinTime = true
                }
            }
            return isWithinTime
        } catch (e: Exception) {
            // On the fallback path the result is whether now, shifted by mHoursOffset hours, is at
            // or after the flight time. With -48 and a flight 50 hours ago, now-48h lies 2 hours
            // after it, giving true; a flight 40 hours ago gives false.
            Timber.d(e.message)
            val flightUTC = scheduledUTCDateTime
            val calendarFlightUTC = DateTimeUtil.getUtcCalendar()
            calendarFlightUTC.setTimeInMillis(flightUTC)
            val calendarTimeUTC = DateTimeUtil.getUtcCalendar()
            calendarTimeUTC.add(Calendar.HOUR_OF_DAY, mHoursOffset)
            return calendarTimeUTC.compareTo(calendarFlightUTC) >= 0
        }
    }

    /**
     * Passes DEFAULT_HOURS_OFFSET (-48), which matters only on the fallback path of
     * isWithinTimeWindow.
     */
    fun isPastFlightScanBoardingPass(): Boolean {
        return isWithinTimeWindow(DEFAULT_HOURS_OFFSET)
    }

    /**
     * Joins a subset of fields with " - "; the status message arrays appear as array references,
     * not their contents.
     */
    override fun toString(): String {
        return "$flightDateMillis - $flightDate - $flightTime - $flightNumber - $originIataRef - $originTerminalCode - $originStatusMessages - $originTerminalMapUrl - $originLocalDateTime - $originScheduledMillis - $originDayOffset - $destIataRef - $destTerminalCode - $destStatusMessages - $destTerminalMapUrl - $destLocalDateTime - $destScheduledMillis - $destDayOffset - $isMyFlight - $arrivalFlag - $originAirportName - $destAirportName - $airlineName - $originAirport -  - $destAirport - $airline - $connectedId - $tailfinImageUrlLarge"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs;
     * the companion also holds the class constants.
     */
    companion object CREATOR : Parcelable.Creator<FlightInfo> {
        const val EXTRA_FLIGHT_SCHEDULE = "flightSchedule"
        const val EXTRA_FLIGHT_ID = "flightId"
        const val EXTRA_FLIGHT_TYPE = "flightType"
        const val EXTRA_IS_MY_FLIGHT = "isMyflight"
        /**
         * A negative offset, so the fallback window in isWithinTimeWindow looks back 48 hours from
         * now.
         */
        const val DEFAULT_HOURS_OFFSET = -48
        const val DEFAULT_HOURS_THRESHOLD = -48
        override fun createFromParcel(parcel: Parcel): FlightInfo {
            return FlightInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<FlightInfo?> {
            return arrayOfNulls(size)
        }
    }
}
