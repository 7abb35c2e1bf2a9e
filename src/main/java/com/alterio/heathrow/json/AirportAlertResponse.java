/*
 * Holds one airport alert: ids, title, message, priority, colour code, and created and updated
 * dates. It is filled from JSON through the SerializedName keys and passed between components as a
 * Parcelable. Dates and the colour code stay as the strings received; nothing here parses them.
 * The Parcel constructor and writeToParcel must keep the same field order, with priority the only
 * int among seven strings.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AirportAlertResponse implements Parcelable {
    /**
     * Each SerializedName fixes the JSON key Gson maps to the field, so the Java field names can
     * change but the keys must match the JSON input.
     */
    @SerializedName(value = "createdDate")
    private String mCreatedDate;
    @SerializedName(value = "updatedDate")
    private String mUpdatedDate;
    @SerializedName(value = "id")
    private String mId;
    @SerializedName(value = "title")
    private String mTitle;
    @SerializedName(value = "message")
    private String mMessage;
    @SerializedName(value = "messageId")
    private String mMessageId;
    /**
     * An int, so a missing or null priority in the JSON leaves Gson's default of 0.
     */
    @SerializedName(value = "priority")
    private int mPriority;
    @SerializedName(value = "hexColorCode")
    private String mHexColorCode;

    public static final Parcelable.Creator<AirportAlertResponse> CREATOR = new Parcelable.Creator<AirportAlertResponse>() {
        @Override
        public AirportAlertResponse createFromParcel(Parcel source) {
            return new AirportAlertResponse(source);
        }

        @Override
        public AirportAlertResponse[] newArray(int size) {
            return new AirportAlertResponse[size];
        }
    };

    public AirportAlertResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: createdDate, updatedDate, id, title,
     * message, messageId, priority, hexColorCode.
     */
    protected AirportAlertResponse(Parcel in) {
        this.mCreatedDate = in.readString();
        this.mUpdatedDate = in.readString();
        this.mId = in.readString();
        this.mTitle = in.readString();
        this.mMessage = in.readString();
        this.mMessageId = in.readString();
        this.mPriority = in.readInt();
        this.mHexColorCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The accessors for createdDate, hexColorCode and updatedDate keep the field's m prefix in
     * their names, and callers must use them as named.
     */
    public String getmCreatedDate() {
        return mCreatedDate;
    }

    public String getmHexColorCode() {
        return mHexColorCode;
    }

    public String getmUpdatedDate() {
        return mUpdatedDate;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setMessageId(String messageId) {
        this.mMessageId = messageId;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setmCreatedDate(String mCreatedDate) {
        this.mCreatedDate = mCreatedDate;
    }

    public void setmHexColorCode(String mHexColorCode) {
        this.mHexColorCode = mHexColorCode;
    }

    public void setmUpdatedDate(String mUpdatedDate) {
        this.mUpdatedDate = mUpdatedDate;
    }

    /**
     * This order is what the Parcel constructor relies on; adding or moving a field in only one
     * place shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCreatedDate);
        dest.writeString(this.mUpdatedDate);
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mMessage);
        dest.writeString(this.mMessageId);
        dest.writeInt(this.mPriority);
        dest.writeString(this.mHexColorCode);
    }
}
