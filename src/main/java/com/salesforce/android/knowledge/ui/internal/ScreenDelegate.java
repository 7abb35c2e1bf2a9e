/*
 * Defines the per-screen callbacks that KnowledgeFragment forwards to. Every screen must implement
 * the two abstract view methods. The other hooks are optional, and their defaults do nothing,
 * return false, return null or give a white background, so subclasses override only what they
 * need.
 */
package com.salesforce.android.knowledge.ui.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * A skeleton of {@code Fragment} lifecycle and view hosting methods meant for simplifying
 * the use of multiple screens within an enclosing activity and fragment
 *
 * @hide
 */
public abstract class ScreenDelegate {
    public void onCreate(@NonNull Bundle savedInstanceState) {
    }

    public abstract View onCreateView(LayoutInflater inflater,
                                      @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState);

    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
    }

    public abstract void onDestroyView();

    /**
     * Returns a color resource id, not a color value; KnowledgeFragment passes it to
     * setBackgroundResource on the activity's knowledge container.
     */
    public @ColorRes
    int getBackgroundColor() {
        return android.R.color.white;
    }

    /**
     * Read by KnowledgeFragment only when hasOptionsMenu returns true, and then passed straight to
     * setSupportActionBar.
     */
    public Toolbar getToolbar() {
        return null;
    }

    public boolean hasOptionsMenu() {
        return false;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Returning false tells the hosting fragment that the item was not handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
