/*
 * Binds the today_flights_app_bar layout: a LinearLayout root holding a toolbar include and a
 * TabLayout. The toolbar view is handed to TodayFlightsToolbarBinding.bind, so this binding
 * depends on that nested layout having its own back, title, add and scan views. Lookups run in
 * order through one labeled block, and the first failure is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;
import com.google.android.material.tabs.TabLayout;

/** Views of today_flights_app_bar.xml, each looked up once in bind. */
public final class TodayFlightsAppBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TodayFlightsToolbarBinding toolbarActionbar;

    @NonNull
    public final TabLayout viewTabs;

    private TodayFlightsAppBarBinding(@NonNull LinearLayout rootView, @NonNull TodayFlightsToolbarBinding toolbarActionbar, @NonNull TabLayout viewTabs) {
        this.rootView = rootView;
        this.toolbarActionbar = toolbarActionbar;
        this.viewTabs = viewTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayFlightsAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayFlightsAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, supplies layout params only. Attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.today_flights_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayFlightsAppBarBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the id of the view that was not found, and the throw below
        // turns it into a name.
        missingId: {
            id = R.id.toolbarActionbar;
            View toolbarActionbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionbarView == null) {
                break missingId;
            }
            // This throws from the nested bind, naming the missing toolbar child, before viewTabs
            // is looked up.
            TodayFlightsToolbarBinding toolbarActionbar = TodayFlightsToolbarBinding.bind(toolbarActionbarView);

            id = R.id.viewTabs;
            TabLayout viewTabs = ViewBindings.findChildViewById(rootView, id);
            if (viewTabs == null) {
                break missingId;
            }

            return new TodayFlightsAppBarBinding((LinearLayout) rootView, toolbarActionbar, viewTabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
