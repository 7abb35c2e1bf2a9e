/*
 * A PublicRoute saved as a journey, adding a flight id and a journey name. Parceling writes the
 * PublicRoute fields first and then these two. The Parcel constructor reads them back in the same
 * order, after super(in). getInstance builds an instance straight from JSON with Gson.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class MyJourney extends PublicRoute {

    private long mFlightId;
    private String mJourneyName;

    public MyJourney() {
    }

    /**
     * Constructor used to create using Parcel
     *
     * @param in
     */
    public MyJourney(Parcel in) {
        // Must come first: the parent's fields sit at the front of the parcel, ahead of the flight
        // id and the name.
        super(in);

        mFlightId = in.readLong();
        mJourneyName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent first, to match the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeLong(mFlightId);
        dest.writeString(mJourneyName);
    }

    public static final Parcelable.Creator<MyJourney> CREATOR = new Parcelable.Creator<MyJourney>() {
        @Override
        public MyJourney createFromParcel(Parcel source) {
            return new MyJourney(source);
        }

        @Override
        public MyJourney[] newArray(int size) {
            return new MyJourney[size];
        }
    };

    public long getFlightId() {
        return mFlightId;
    }

    public String getJourneyName() {
        return mJourneyName;
    }

    public void setFlightId(long flightId) {
        this.mFlightId = flightId;
    }

    public void setJourneyName(String journeyName) {
        this.mJourneyName = journeyName;
    }

    /**
     * Creates an instance from a JSON string using Gson with MyJourney.class as the target
     * type.
     */
    public static MyJourney getInstance(String json){
       // Gson matches JSON keys to field names, including the inherited SerializedName keys such
       // as departure_time. With no annotation, the keys for mFlightId and mJourneyName must be
       // spelled with the m prefix.
       return new Gson().fromJson(json, MyJourney.class);
    }
}
