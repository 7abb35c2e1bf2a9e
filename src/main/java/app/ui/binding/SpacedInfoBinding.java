/*
 * Binds the spaced info layout under a LinearLayout root: a spacer, a label, a value text, a
 * detail container, an action icon and a footer text. Views come from inflate or from an existing
 * tree given to bind. bind checks the six children by id in a fixed order and builds the binding
 * only if none is missing. The value and footer fields use a library text view type, so the layout
 * must declare those two views with that exact type, or bind fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alterio.heathrow.AppResources;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpacedInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Space spacer;

    /**
     * Declared as the appcompat text view type, so the layout's view with this id must be that
     * type or a subclass.
     */
    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final SalesforceTextView valueText;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final SalesforceTextView footerText;

    private SpacedInfoBinding(@NonNull LinearLayout rootLayout, @NonNull Space spacer,
            @NonNull AppCompatTextView labelText, @NonNull SalesforceTextView valueText,
            @NonNull RelativeLayout detailLayout, @NonNull AppCompatImageView actionIcon,
            @NonNull SalesforceTextView footerText) {
        this.rootLayout = rootLayout;
        this.spacer = spacer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailLayout = detailLayout;
        this.actionIcon = actionIcon;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpacedInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the caller to add the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpacedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never left to the inflater, so the returned view is the layout root that
        // bind needs.
        View root = inflater.inflate(AppResources.Layout.spaced_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacedInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Order: spacer, label, value, detail, action icon, footer. Each id is set before its
        // lookup so that a break reports the right one.
        missingId: {
        id = AppResources.Id.spaced_info_spacer;
        Space spacer = ViewBindings.findChildViewById(rootView, id);
        if (spacer == null) {
            break missingId;
        }

        id = AppResources.Id.spaced_info_label;
        AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            break missingId;
        }

        id = AppResources.Id.spaced_info_value;
        SalesforceTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            break missingId;
        }

        id = AppResources.Id.spaced_info_detail;
        RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailLayout == null) {
            break missingId;
        }

        id = AppResources.Id.spaced_info_action_icon;
        AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionIcon == null) {
            break missingId;
        }

        id = AppResources.Id.spaced_info_footer;
        SalesforceTextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            break missingId;
        }

        // The root is cast to LinearLayout; any other root type throws ClassCastException.
        return new SpacedInfoBinding((LinearLayout) rootView, spacer, labelText, valueText, detailLayout,
            actionIcon, footerText);
        }
        // Example: if only the footer is missing, all five earlier lookups pass and the message
        // names spaced_info_footer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
