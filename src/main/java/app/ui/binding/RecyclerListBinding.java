/*
 * Wraps the recycler list layout, a LinearLayout root with a RecyclerView and an empty-state view,
 * in a binding with typed final fields. bind looks up the recycler and then the empty view,
 * throwing a NullPointerException with the resource name of the first missing one. Both inflate
 * overloads route through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alterio.heathrow.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as plain View, so the layout may use any widget here; no cast is made when looking it
     * up.
     */
    @NonNull
    public final View emptyView;

    private RecyclerListBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull View emptyView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View root) {
        // The recycler is found under AppResources.Id.listRecycler, not the recyclerView id
        // MainScreenBinding uses.
        int id__recyclerView = AppResources.Id.listRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(
                root, id__recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__recyclerView));
        }
        int id__emptyView = AppResources.Id.emptyView;
        View emptyView = ViewBindings.findChildViewById(root, id__emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__emptyView));
        }
        // Root must be a LinearLayout, and this cast is checked only after both children are
        // found.
        return new RecyclerListBinding((LinearLayout) root, recyclerView, emptyView);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches afterwards, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
