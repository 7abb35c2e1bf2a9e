/*
 * Holds one leg of a route, adding point names, destination, line, duration and times to what
 * Route provides. Gson fills it from snake_case JSON keys, and it is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the inherited
 * mode and coordinates and the seven strings here in the same order. Its stop name is the point
 * the leg starts from.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoutePart extends Route {

    /**
     * Lets Android rebuild a RoutePart from a parcel by calling the protected Parcel constructor.
     */
    public static final Parcelable.Creator<RoutePart> CREATOR = new Parcelable.Creator<RoutePart>() {
        @Override
        public RoutePart createFromParcel(Parcel in) {
            return new RoutePart(in);
        }

        @Override
        public RoutePart[] newArray(int size) {
            return new RoutePart[size];
        }
    };
    /**
     * Maps the JSON key from_point_name; duration and destination carry no annotation, so Gson's
     * default naming matches them to keys equal to the field names.
     */
    @SerializedName("from_point_name")
    private String fromPointName;
    @SerializedName("to_point_name")
    private String toPointName;
    private String duration;
    private String destination;
    @SerializedName("line_name")
    private String lineName;
    @SerializedName("departure_time")
    private String departureTime;
    @SerializedName("arrival_time")
    private String arrivalTime;

    public RoutePart() {
    }

    /**
     * Reads in writeToParcel's order: mode, both point names, destination, line name, duration,
     * the two times, then coordinates; swapping any two puts values into the wrong fields.
     */
    protected RoutePart(Parcel in) {
        mode = in.readString();
        fromPointName = in.readString();
        toPointName = in.readString();
        destination = in.readString();
        lineName = in.readString();
        duration = in.readString();
        departureTime = in.readString();
        arrivalTime = in.readString();
        // readList appends to the list it is given, so coordinates needs a fresh, non-null list
        // first.
        coordinates = new ArrayList<>();
        in.readList(coordinates, ArrayList.class.getClassLoader());
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDuration() {
        return duration;
    }

    public String getFromPointName() {
        return fromPointName;
    }

    public String getLineName() {
        return lineName;
    }

    public String getToPointName() {
        return toPointName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
        dest.writeString(fromPointName);
        dest.writeString(toPointName);
        dest.writeString(destination);
        dest.writeString(lineName);
        dest.writeString(duration);
        dest.writeString(departureTime);
        dest.writeString(arrivalTime);
        dest.writeList(coordinates);
    }

    @Override
    public String getStopName() {
        return this.fromPointName;
    }

}
