/*
 * Holds one labelled piece of extra information, plus an int type, that can travel in a Parcel and
 * render itself as an HTML fragment. The Parcel constructor and writeToParcel use the same order
 * (label, data, type), so changing one without the other corrupts every later read. toHtml escapes
 * both label and data. It makes data a link only when the label is "website" and the guessed URL
 * is http or https.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alterio.heathrow.util.HtmlEscaper;

public class AdditionalInfo implements Parcelable {

    public static final Creator<AdditionalInfo> CREATOR = new Creator<AdditionalInfo>() {
        @Override
        public AdditionalInfo createFromParcel(Parcel in) {
            return new AdditionalInfo(in);
        }

        @Override
        public AdditionalInfo[] newArray(int size) {
            return new AdditionalInfo[size];
        }
    };
    private String label;
    private String data;
    private int type;
    private static final String WEBSITE = "website";


    public AdditionalInfo() {

    }

    protected AdditionalInfo(Parcel in) {
        label = in.readString();
        data = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(data);
        dest.writeInt(type);
    }

    public String getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns "<h2>label</h2><p>info</p>". For label "Phone" the info part is just the escaped
     * data, since only a "website" label, in any letter case, triggers URL guessing.
     */
    public String toHtml() {
        String infoLine = null;

        // For any other label url stays null, and URLUtil.isNetworkUrl(null) is false, so the
        // plain-text branch is taken.
        String url = WEBSITE.equalsIgnoreCase(label) ? URLUtil.guessUrl(data) : null;

        if (URLUtil.isNetworkUrl(url)) {
            // The href holds the guessed URL, HTML-encoded for the attribute, while the visible
            // link text is the original data, escaped.
            infoLine = String.format("<a href='%s'>%s</a>", TextUtils.htmlEncode(url), HtmlEscaper.escape(data));
        } else {
            infoLine = HtmlEscaper.escape(data);
        }

        return new StringBuilder()
                .append(String.format("<h2>%1$s</h2><p>%2$s</p>", HtmlEscaper.escape(label), infoLine))
                .toString();

    }
}
