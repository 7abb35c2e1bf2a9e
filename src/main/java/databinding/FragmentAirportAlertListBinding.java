/*
 * Binds fragment_airport_alert_list: a FrameLayout root that holds an included toolbar, a
 * permission prompt, a content frame, the alert RecyclerView, an error text, a progress bar, a
 * no-internet view and an error layout. bind runs its lookups in one labelled block. Each step
 * stores the id it is about to search for, and any miss breaks out of the block, so the code after
 * it knows which view was absent. Only the three-argument inflate exists, so callers pass a parent
 * or null explicitly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedToolbarBinding;
import com.alterio.heathrow.R;

/**
 * Airport alert list: toolbar, notification prompt, list, error text and the no-internet panel.
 */
public final class FragmentAirportAlertListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Wraps the toolbar view as an IncludedToolbarBinding, so the toolbar's own children are
     * reached through it and not from this root.
     */
    @NonNull
    public final IncludedToolbarBinding toolbar;
    @NonNull
    public final LinearLayout permissionPrompt;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RecyclerView alertList;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Held as a plain View, so a view of any class under noInternetText passes binding.
     */
    @NonNull
    public final View noInternetText;
    @NonNull
    public final LinearLayout viewError;

    private FragmentAirportAlertListBinding(@NonNull FrameLayout rootView, @NonNull IncludedToolbarBinding toolbar,
            @NonNull LinearLayout permissionPrompt, @NonNull FrameLayout contentLayout, @NonNull RecyclerView alertList,
            @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull View noInternetText,
            @NonNull LinearLayout viewError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.permissionPrompt = permissionPrompt;
        this.contentLayout = contentLayout;
        this.alertList = alertList;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.noInternetText = noInternetText;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirportAlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_airport_alert_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirportAlertListBinding bind(@NonNull View rootView) {
        int id;
        // A full pass returns from inside this block. The code after the block therefore runs only
        // on a miss, with id holding the id that was searched last.
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included toolbar is bound as soon as it is found. Any exception from its bind
            // therefore surfaces before the remaining views are checked.
            IncludedToolbarBinding toolbarBinding = IncludedToolbarBinding.bind(toolbar);
            id = R.id.permissionPrompt;
            LinearLayout permissionPrompt = ViewBindings.findChildViewById(rootView, id);
            if (permissionPrompt == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.alertList;
            RecyclerView alertList = ViewBindings.findChildViewById(rootView, id);
            if (alertList == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.noInternetText;
            View noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {
                break missingId;
            }
            id = R.id.viewError;
            LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }
            return new FragmentAirportAlertListBinding((FrameLayout) rootView, toolbarBinding, permissionPrompt,
                    contentLayout, alertList, errorText, progressBar, noInternetText, viewError);
        }
        // getResourceName turns the integer id into the full resource name, package, type and
        // entry. For example, when alertList is missing, the message ends in id/alertList instead
        // of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
