/*
 * Carries a title, an origin and a list of Section objects to CityGuideListActivity. The activity
 * reads them back by wrapping its received Intent with the copy constructor. The list travels as a
 * parcelable array list, so Section must be parcelable.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.CityGuideListActivity;
import com.alterio.heathrow.json.Section;

import java.util.ArrayList;
import java.util.List;

public class CityGuideListIntent extends Intent {
    public CityGuideListIntent(Context context, String title, ArrayList<Section> sectionList, String origin) {
        super(context, CityGuideListActivity.class);
        putExtra("extraTitle", title);
        putExtra("extraOrigin", origin);
        putParcelableArrayListExtra("extraSectionList", sectionList);
    }

    public CityGuideListIntent(Intent intent) {
        super(intent);
    }

    private String extractOrigin(Intent intent) {
        return intent.getStringExtra("extraOrigin");
    }

    /**
     * The key must match the "extraSectionList" key written by the constructor, or null is
     * returned. The element type is fixed only by the List<Section> return type.
     */
    private List<Section> extractSectionList(Intent intent) {
        return intent.getParcelableArrayListExtra("extraSectionList");
    }

    private String extractTitle(Intent intent) {
        return intent.getStringExtra("extraTitle");
    }

    public String getOrigin() {
        return extractOrigin(this);
    }

    public List<Section> getSectionList() {
        return extractSectionList(this);
    }

    public String getTitle() {
        return extractTitle(this);
    }
}
