/*
 * Holds direct references to the views of the activity_train_timetable layout. toolbar and
 * viewTabs are included layouts, each wrapped by its own binding, while viewPager is kept as the
 * widget itself. bind checks the three in field order and stops at the first one missing, and
 * inflate always ends in bind.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

/**
 * Train timetable: toolbar, service tabs and the pager of timetables.
 */
public final class ActivityTrainTimetableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final app.ui.binding.ToolbarTitleBinding toolbar;

    @NonNull
    public final app.ui.binding.TrainTabsBinding viewTabs;

    @NonNull
    public final ViewPager viewPager;

    private ActivityTrainTimetableBinding(@NonNull LinearLayout rootView, @NonNull app.ui.binding.ToolbarTitleBinding toolbar, @NonNull app.ui.binding.TrainTabsBinding viewTabs, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewTabs = viewTabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrainTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrainTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters. The optional addView then attaches it, so the same root goes to bind in both
        // cases.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.activity_train_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrainTimetableBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break leaves the last attempted id for the
        // message. For example, if toolbar and viewTabs resolve but viewPager does not, the
        // exception names com.alterio.heathrow:id/viewPager.
        missingId: {
            id = com.alterio.heathrow.R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            app.ui.binding.ToolbarTitleBinding toolbar = app.ui.binding.ToolbarTitleBinding.bind(toolbarView);
            id = com.alterio.heathrow.R.id.viewTabs;
            View viewTabsView = ViewBindings.findChildViewById(rootView, id);
            if (viewTabsView == null) {
                break missingId;
            }
            // The nested bind runs its own checks inside the included view. A view missing in
            // there fails inside that call, before viewPager is looked up at all.
            app.ui.binding.TrainTabsBinding viewTabs = app.ui.binding.TrainTabsBinding.bind(viewTabsView);
            id = com.alterio.heathrow.R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ActivityTrainTimetableBinding((LinearLayout) rootView, toolbar, viewTabs, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
