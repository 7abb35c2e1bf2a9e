/*
 * Binds fragment_flight_detail_dtg, whose FrameLayout root holds a swipe-refresh container, a
 * header container, a tiles container, a progress bar, two text views and three more LinearLayout
 * panels. bind checks the nine ids one after another, throws at the first one missing, and passes
 * all of the views to the private constructor. Several fields carry names that differ from their
 * layout ids, so searching the layout for a field name can miss the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** The door-to-gate flight details: header, journey tiles, add-flight panel and error panels. */
public final class FragmentFlightDetailDtgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from id swipe_refresh; this is the androidx SwipeRefreshLayout, not a platform widget.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Bound from id flight_detail_header_container.
     */
    @NonNull
    public final FrameLayout headerContainer;

    /**
     * Bound from id insert_stage_tiles_view.
     */
    @NonNull
    public final LinearLayout tilesContainer;

    /**
     * Bound from id flight_detail_progress.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * Bound from id tv_add_flight_overlay.
     */
    @NonNull
    public final TextView tvOverlay;

    @NonNull
    public final LinearLayout viewAddFlight;

    /**
     * Bound from id tv_no_internet_overlay, although the field name says dialog.
     */
    @NonNull
    public final TextView tvNoInternetDialog;

    @NonNull
    public final LinearLayout viewError;

    @NonNull
    public final LinearLayout viewCommonDialog;

    /**
     * Private and positional. Four parameters are LinearLayout and two are TextView, so swapping
     * two of the same type in the call from bind would still compile and bind the wrong panel.
     */
    private FragmentFlightDetailDtgBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout headerContainer, @NonNull LinearLayout tilesContainer, @NonNull ProgressBar progress, @NonNull TextView tvOverlay, @NonNull LinearLayout viewAddFlight, @NonNull TextView tvNoInternetDialog, @NonNull LinearLayout viewError, @NonNull LinearLayout viewCommonDialog) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.headerContainer = headerContainer;
        this.tilesContainer = tilesContainer;
        this.progress = progress;
        this.tvOverlay = tvOverlay;
        this.viewAddFlight = viewAddFlight;
        this.tvNoInternetDialog = tvNoInternetDialog;
        this.viewError = viewError;
        this.viewCommonDialog = viewCommonDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightDetailDtgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightDetailDtgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not the parent, reaches bind.
        // addView then attaches it when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_flight_detail_dtg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so only the first missing id is
     * reported. The messages give the layout ids, not the field names.
     */
    @NonNull
    public static FragmentFlightDetailDtgBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: swipe_refresh");
        }
        FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.flight_detail_header_container);
        if (headerContainer == null) {
            throw new NullPointerException("Missing required view with ID: flight_detail_header_container");
        }
        LinearLayout tilesContainer = ViewBindings.findChildViewById(rootView, R.id.insert_stage_tiles_view);
        if (tilesContainer == null) {
            throw new NullPointerException("Missing required view with ID: insert_stage_tiles_view");
        }
        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.flight_detail_progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: flight_detail_progress");
        }
        TextView tvOverlay = ViewBindings.findChildViewById(rootView, R.id.tv_add_flight_overlay);
        if (tvOverlay == null) {
            throw new NullPointerException("Missing required view with ID: tv_add_flight_overlay");
        }
        LinearLayout viewAddFlight = ViewBindings.findChildViewById(rootView, R.id.view_add_flight);
        if (viewAddFlight == null) {
            throw new NullPointerException("Missing required view with ID: view_add_flight");
        }
        TextView tvNoInternetDialog = ViewBindings.findChildViewById(rootView, R.id.tv_no_internet_overlay);
        if (tvNoInternetDialog == null) {
            throw new NullPointerException("Missing required view with ID: tv_no_internet_overlay");
        }
        LinearLayout viewError = ViewBindings.findChildViewById(rootView, R.id.view_error);
        if (viewError == null) {
            throw new NullPointerException("Missing required view with ID: view_error");
        }
        LinearLayout viewCommonDialog = ViewBindings.findChildViewById(rootView, R.id.view_common_dialog);
        if (viewCommonDialog == null) {
            throw new NullPointerException("Missing required view with ID: view_common_dialog");
        }
        // The FrameLayout cast comes last, so a root of another type fails with ClassCastException
        // only after all nine children were found.
        return new FragmentFlightDetailDtgBinding((FrameLayout) rootView, swipeRefresh, headerContainer, tilesContainer, progress, tvOverlay, viewAddFlight, tvNoInternetDialog, viewError, viewCommonDialog);
    }
}
