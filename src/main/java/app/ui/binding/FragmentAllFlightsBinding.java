/*
 * Binds fragment_all_flights, a FrameLayout root holding an app bar and a header, each wrapped in
 * its own binding, plus a no-internet text and an error container. bind walks the ids in a fixed
 * order inside a labelled block and builds each nested binding as soon as its root view is found.
 * At the first absent view it breaks out and throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of fragment_all_flights.xml, each looked up once in bind. */
public final class FragmentAllFlightsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds another binding rather than a View, built from the view with id appBar, so the app
     * bar's children are reached through this object.
     */
    @NonNull
    public final TodayFlightsAppBarBinding appBar;

    /**
     * Also a nested binding, over the view with id llHeader.
     */
    @NonNull
    public final TodayFlightsHeaderBinding llHeader;

    @NonNull
    public final TextView tvNoInternetDialog;

    @NonNull
    public final LinearLayout viewError;

    private FragmentAllFlightsBinding(@NonNull FrameLayout rootView, @NonNull TodayFlightsAppBarBinding appBar, @NonNull TodayFlightsHeaderBinding llHeader, @NonNull TextView tvNoInternetDialog, @NonNull LinearLayout viewError) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.llHeader = llHeader;
        this.tvNoInternetDialog = tvNoInternetDialog;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllFlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllFlightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_flights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllFlightsBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it names the view that was not found.
        // For example, if appBar and llHeader exist but tvNoInternetDialog does not, the message
        // carries tvNoInternetDialog's resource name.
        int id;
        missingId: {
            id = R.id.appBar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested binding is built before llHeader is looked up, so anything it throws
            // surfaces ahead of the checks on later ids.
            TodayFlightsAppBarBinding appBar = TodayFlightsAppBarBinding.bind(appBarView);

            id = R.id.llHeader;
            View llHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderView == null) {
                break missingId;
            }
            TodayFlightsHeaderBinding llHeader = TodayFlightsHeaderBinding.bind(llHeaderView);

            id = R.id.tvNoInternetDialog;
            TextView tvNoInternetDialog = ViewBindings.findChildViewById(rootView, id);
            if (tvNoInternetDialog == null) {
                break missingId;
            }

            id = R.id.viewError;
            LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }

            // The FrameLayout cast is made only here, so a root of another type fails with
            // ClassCastException after every child was found.
            return new FragmentAllFlightsBinding((FrameLayout) rootView, appBar, llHeader, tvNoInternetDialog, viewError);
        }
        // getResourceName returns the qualified package:type/entry form, so the message shows the
        // id as the resources declare it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
