/*
 * Binds the list screen layout, a LinearLayout root with a header TextView, a RecyclerView and a
 * ProgressBar, to typed fields. The inflate overloads inflate the screen and hand the root to
 * bind. bind looks up the header, the list and the progress bar in that order and throws on the
 * first missing one. Callers therefore either get all three views or an exception naming the
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView headerText;

    /**
     * Exposed as the RecyclerView itself; nothing here sets an adapter or layout manager, so
     * callers must configure it.
     */
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ProgressBar progressBar;

    private ListScreenRecyclerBinding(@NonNull LinearLayout rootLayout, @NonNull TextView headerText, @NonNull RecyclerView recyclerList, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.recyclerList = recyclerList;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListScreenRecyclerBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // A break from any null check skips construction; the value left in id then names the view
        // that was not found.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.list_screen_header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.list_screen_recycler;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.list_screen_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws before any binding exists.
            return new ListScreenRecyclerBinding((LinearLayout) rootView, headerText, recyclerList, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListScreenRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, then added by addView only if
        // attachToParent is true.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
