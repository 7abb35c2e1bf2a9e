/*
 * Models a content section that can nest further sections and renders itself as an HTML fragment
 * for display. toHtml assembles an optional image, a header block for overview sections, escaped
 * paragraphs, an optional link button and additional-info entries, in that order, using the
 * private helpers. writeToParcel flattens the same fields into a Parcel, and the Parcel
 * constructor rebuilds them in the same order. Nested items are parcelled recursively as Sections.
 */
package com.alterio.heathrow.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alterio.heathrow.util.CollectionUtils;
import com.alterio.heathrow.util.HtmlEscaper;

import java.util.ArrayList;
import java.util.List;

public class Section implements Parcelable {

    /**
     * Title value, compared case-insensitively, that makes toHtml use the overview layout.
     */
    private static final String OVERVIEW = "overview";
    /**
     * Possible values of viewType; this class only stores and parcels the number.
     */
    public static final int VIEW_TYPE_TEXT_PLUS_IMAGE = 1;
    public static final int VIEW_TYPE_LIST = 2;
    public static final int VIEW_TYPE_PLAIN_TEXT = 3;
    public static final int VIEW_TYPE_INFO_LIST = 4;
    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
    private String buttonText;
    private String buttonUrl;
    private String phone;
    private int viewType;
    private String title;
    /**
     * The lists start empty so the Parcel constructor can readList into them, because field
     * initializers run before the constructor body.
     */
    private List<String> text = new ArrayList<>();
    private String photoPath;
    private List<AdditionalInfo> additionalInfo = new ArrayList<>();
    private List<Section> items = new ArrayList<>();
    private int order;

    public Section() {

    }

    /**
     * Reads in writeToParcel's order: viewType, title, texts, additional info, photo path, order,
     * nested items, then button text, button URL and phone.
     */
    protected Section(Parcel in) {
        viewType = in.readInt();
        title = in.readString();
        in.readList(text, String.class.getClassLoader());
        in.readList(additionalInfo, AdditionalInfo.class.getClassLoader());
        photoPath = in.readString();
        order = in.readInt();
        // Each nested section is rebuilt through CREATOR, so a whole tree of sections comes back
        // level by level.
        in.readList(items, Section.class.getClassLoader());
        buttonText = in.readString();
        buttonUrl = in.readString();
        phone = in.readString();
    }

    /**
     * Wraps each entry's own HTML in a div with clear:both so the block starts below any floated
     * image or header.
     */
    private void addAdditionalInfo(StringBuilder sb) {
        sb.append("<div style='clear:both;'>");
        for (AdditionalInfo info : additionalInfo) {
            sb.append(info.toHtml());
        }
        sb.append("</div>");
    }

    /**
     * Escapes both quote characters because the generated attributes use single quotes. Null
     * becomes an empty string. For example, it's "a's" becomes it&#39;s "a&#39;s".
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return "";
        }
        final StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&#39;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * For an overview section the paragraph block also clears floats, placing text under the image
     * and header; otherwise the div has no style. Each string becomes one escaped p element.
     */
    private void addTexts(StringBuilder sb, boolean isOverview) {

        sb.append(String.format("<div %s>", isOverview ? "style='clear:both;'" : ""));
        for (String s : text) {
            sb.append(String.format("<p>%s</p>", HtmlEscaper.escape(s)));
        }
        sb.append("</div>");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AdditionalInfo> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(List<AdditionalInfo> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public List<Section> getItems() {
        return items;
    }

    public void setItems(List<Section> items) {
        this.items = items;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public List<String> getTexts() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * headerTitle and headerText are used only for an overview section, as the floating h3 and its
     * text beside the image. For example, a title of "OVERVIEW" or "overview" selects that layout,
     * while a null title or "Details" emits just the image and the body blocks.
     */
    public String toHtml(String headerTitle, String headerText) {

        final boolean isOverview = !TextUtils.isEmpty(title) && title.equalsIgnoreCase(OVERVIEW);
        final StringBuilder sb = new StringBuilder();
        if (isOverview) {

            // The image comes first and floats left so later blocks sit beside it; its path is
            // attribute-escaped because it sits inside a single-quoted src.
            if (!TextUtils.isEmpty(photoPath)) {
                sb.append(String.format("<img src='%s' style='width:120px; float:left; margin:0px 10px 10px 0px;'>", escapeAttribute(photoPath)));
            }

            sb.append(String.format("<div style='float:left;'><h3>%1$s</h3>%2$s</div>", HtmlEscaper.escape(headerTitle), HtmlEscaper.escape(headerText)));

        } else {

            // Without the overview header the image is still floated left, so the paragraphs that
            // follow flow around it.
            if (!TextUtils.isEmpty(photoPath)) {
                sb.append(String.format("<img src='%s' style='width:120px; float:left; margin:0px 10px 10px 0px;'>", escapeAttribute(photoPath)));
            }
        }

        if (!CollectionUtils.isEmpty(text)) {

            addTexts(sb, isOverview);
        }

        // The button appears only when a URL exists; a null buttonText becomes an empty label
        // through escapeAttribute.
        if (!TextUtils.isEmpty(buttonUrl)) {
            sb.append(String.format("<a href='%1$s'><input type='button' value='%2$s'/></a>", escapeAttribute(buttonUrl), escapeAttribute(buttonText)));
        }

        if (!CollectionUtils.isEmpty(additionalInfo)) {
            addAdditionalInfo(sb);
        }

        return sb.append("</body></html>").toString();
    }

    /**
     * Must stay in the same order as the Parcel constructor; a new field goes at the same position
     * in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeInt(viewType);
        parcel.writeString(title);
        parcel.writeList(text);
        parcel.writeList(additionalInfo);
        parcel.writeString(photoPath);
        parcel.writeInt(order);
        parcel.writeList(items);
        parcel.writeString(buttonText);
        parcel.writeString(buttonUrl);
        parcel.writeString(phone);
    }

}
