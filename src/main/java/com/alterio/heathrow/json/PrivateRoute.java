/*
 * A route between two named points. It keeps duration, distance and distance description as
 * strings, with an optional list of step instructions; mode and coordinates are fields inherited
 * from Route. It is filled from JSON through the snake_case SerializedName keys and passed around
 * as a Parcelable. The write order is mode, the five strings, an instructions flag with the list,
 * then coordinates, and the Parcel constructor reads back in that same order.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PrivateRoute extends Route {
    @SerializedName(value = "from_point_name")
    private String fromPointName;
    @SerializedName(value = "to_point_name")
    private String toPointName;
    private String duration;
    private String distance;
    @SerializedName(value = "distance_desc")
    private String distanceDesc;
    private List<RouteInstruction> instructions;

    public static final Creator<PrivateRoute> CREATOR = new Creator<PrivateRoute>() {
        @Override
        public PrivateRoute createFromParcel(Parcel in) {
            return new PrivateRoute(in);
        }

        @Override
        public PrivateRoute[] newArray(int size) {
            return new PrivateRoute[size];
        }
    };

    public PrivateRoute() {

    }

    protected PrivateRoute(final Parcel in) {
        mode = in.readString();
        fromPointName = in.readString();
        toPointName = in.readString();
        duration = in.readString();
        distance = in.readString();
        distanceDesc = in.readString();

        // A flag byte records whether instructions was null. 0x01 is followed by the list and 0x00
        // by nothing, so a null list stays null after the round trip instead of becoming an empty
        // list.
        if (in.readByte() == 0x01) {
            instructions = new ArrayList();
            in.readList(instructions, RouteInstruction.class.getClassLoader());
        } else {
            instructions = null;
        }

        // Coordinates have no flag: they are always written with writeList and read back into a
        // fresh ArrayList.
        coordinates = new ArrayList();
        in.readList(coordinates, ArrayList.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mode);
        dest.writeString(fromPointName);
        dest.writeString(toPointName);
        dest.writeString(duration);
        dest.writeString(distance);
        dest.writeString(distanceDesc);
        if (instructions == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(instructions);
        }
        dest.writeList(coordinates);
    }

    @Override
    public String getStopName() {
        return fromPointName;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public String getDuration() {
        return duration;
    }

    public String getFromPointName() {
        return fromPointName;
    }

    public List<RouteInstruction> getInstructions() {
        return instructions;
    }

    public String getToPointName() {
        return toPointName;
    }
}
