/*
 * Carries a title and a list of Section objects as contacts to ContactListActivity, and reads both
 * back from a wrapped received Intent. Each getter returns null when its extra is absent.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.ContactListActivity;
import com.alterio.heathrow.json.Section;

import java.util.ArrayList;
import java.util.List;

public class ContactIntent extends Intent {
    public ContactIntent(Context context, String title, ArrayList<Section> contactList) {
        super(context, ContactListActivity.class);
        putExtra("extraTitle", title);
        putParcelableArrayListExtra("extraContactList", contactList);
    }

    public ContactIntent(Intent intent) {
        super(intent);
    }

    /**
     * Reads the same "extraContactList" key the constructor writes. The list holds Section
     * objects, not a separate contact type.
     */
    private List<Section> extractContactList(Intent intent) {
        return intent.getParcelableArrayListExtra("extraContactList");
    }

    private String extractTitle(Intent intent) {
        return intent.getStringExtra("extraTitle");
    }

    public List<Section> getContactList() {
        return extractContactList(this);
    }

    public String getTitle() {
        return extractTitle(this);
    }
}
