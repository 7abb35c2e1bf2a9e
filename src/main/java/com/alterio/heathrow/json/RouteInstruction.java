/*
 * One step of route directions: the instruction text plus distance, duration and distance
 * description, all as strings. The JSON key for the distance description is distance_desc. It is
 * Parcelable, writing and reading the four strings in the same order: text, distance, duration,
 * distanceDesc.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteInstruction implements Parcelable {
	private String text;
	private String distance;
	private String duration;
	@SerializedName(value = "distance_desc")
	private String distanceDesc;

	public static final Parcelable.Creator<RouteInstruction> CREATOR = new Creator<RouteInstruction>() {

		@Override
		public RouteInstruction createFromParcel(Parcel source) {
			return new RouteInstruction(source);
		}

		@Override
		public RouteInstruction[] newArray(int size) {
			return new RouteInstruction[size];
		}
	};

	public RouteInstruction() {

	}

	/**
	 * Must read in the same order writeToParcel writes; swapping two lines would silently swap two
	 * of the string values.
	 */
	protected RouteInstruction(Parcel in) {
		text = in.readString();
		distance = in.readString();
		duration = in.readString();
		distanceDesc = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeString(distance);
		dest.writeString(duration);
		dest.writeString(distanceDesc);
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

	public String getText() {
		return text;
	}

	/**
	 * text is the only field with a setter; the others are filled only through the Parcel
	 * constructor or field-level mapping such as Gson's.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
