package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Data object that represents single step of sequence of journey steps: departure and arrival time,
 * info label and type label
 */
public class Journey implements Parcelable {
    /**
     * Times are raw longs with no unit fixed here; they are parcelled as they are.
     */
    private long departureTime;
    private long arrivalTime;
    private String info;
    private String type;

    /**
     * Empty constructor
     */
    public Journey() {
    }

    /**
     * Constructor used to create using Parcel
     *
     * @param in
     */
    public Journey(Parcel in) {
        // Order must mirror writeToParcel. Swapping the two long reads would silently exchange
        // departure and arrival.
        departureTime = in.readLong();
        arrivalTime = in.readLong();
        info = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(departureTime);
        dest.writeLong(arrivalTime);
        dest.writeString(info);
        dest.writeString(type);
    }

    public static final Parcelable.Creator<Journey> CREATOR = new Parcelable.Creator<Journey>() {
        @Override
        public Journey createFromParcel(Parcel source) {
            return new Journey(source);
        }

        @Override
        public Journey[] newArray(int size) {
            return new Journey[size];
        }
    };

    /**
     * @return arrival time of journey step
     */
    public long getArrivalTime() {
        return arrivalTime;
    }

    /**
     * @return departure time of journey step
     */
    public long getDepartureTime() {
        return departureTime;
    }

    /**
     * @return Label with information about current step
     */
    public String getInfo() {
        return info;
    }

    /**
     * @return Label with type information about current step
     */
    public String getType() {
        return type;
    }

    /**
     * Set arrival time of journey step
     */
    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Set departure time of journey step
     */
    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * Set information about current step
     */
    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Set type information about current step
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * List of JourneyList values, each a full sequence of steps. Unlike JourneyList, this type is
     * not Parcelable.
     */
    public static class ListOfJourneyList extends ArrayList<JourneyList> {

    }

    /**
     * Parcelable list of steps. Its Parcel form is a 0x01 marker followed by the list.
     */
    public static class JourneyList extends ArrayList<Journey> implements Parcelable {

        protected JourneyList(Parcel in) {
            // Only a leading 0x01 makes the list read; any other byte leaves it empty.
            // writeToParcel here always writes 0x01.
            if (in.readByte() == 0x01) {
                in.readList(this, Journey.class.getClassLoader());
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) 0x01);
            // writeList stores each element with its class, so readList needs Journey's class
            // loader to rebuild them.
            dest.writeList(this);
        }

        public static final Parcelable.Creator<JourneyList> CREATOR = new Parcelable.Creator<JourneyList>() {
            @Override
            public JourneyList createFromParcel(Parcel in) {
                return new JourneyList(in);
            }

            @Override
            public JourneyList[] newArray(int size) {
                return new JourneyList[size];
            }
        };

        public JourneyList() {

        }
    }
}
