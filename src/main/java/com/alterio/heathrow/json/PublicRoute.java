/*
 * A public transport route with duration, departure time and arrival time as strings, plus a list
 * of RouteParts. When parceled, the three strings go into the Parcel but the route parts do not.
 * Instead they are put in ListStore under a fresh key, and only that key is written; reading
 * fetches the list back from ListStore by that key.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterio.heathrow.util.ListStore;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PublicRoute implements Parcelable {
	private String duration;
	@SerializedName(value = "departure_time")
	private String departureTime;
	@SerializedName(value = "arrival_time")
	private String arrivalTime;
	@SerializedName(value = "route_parts")
	private List<RoutePart> routeParts;
	/**
	 * Key under which writeToParcel stored routeParts in ListStore; it is set on each write and
	 * again by the Parcel constructor.
	 */
	private long routePartsKey;

	public PublicRoute() {
	}

	protected PublicRoute(Parcel in) {
		duration = in.readString();
		departureTime = in.readString();
		arrivalTime = in.readString();
		routePartsKey = in.readLong();
		// The list comes back from ListStore by key and is cast without a check, so whatever was
		// stored under that key becomes routeParts.
		routeParts = (List<RoutePart>) ListStore.get(routePartsKey);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(duration);
		dest.writeString(departureTime);
		dest.writeString(arrivalTime);
		// A new key on every write, so parceling the same route twice stores the list under two
		// keys and replaces routePartsKey each time.
		routePartsKey = ListStore.newKey();
		ListStore.put(routePartsKey, routeParts);
		dest.writeLong(routePartsKey);
	}

	public static final Parcelable.Creator<PublicRoute> CREATOR = new Parcelable.Creator<PublicRoute>() {
		public PublicRoute createFromParcel(Parcel in) {
			return new PublicRoute(in);
		}

		public PublicRoute[] newArray(int size) {
			return new PublicRoute[size];
		}
	};

	public String getArrivalTime() {
		return arrivalTime;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public String getDuration() {
		return duration;
	}

	public List<RoutePart> getRouteParts() {
		return routeParts;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setRouteParts(List<RoutePart> routeParts) {
		this.routeParts = routeParts;
	}
}
