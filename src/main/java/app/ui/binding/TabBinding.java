/*
 * Binds the home_tab layout: a FrameLayout root with a background view and a RecyclerView. bind
 * checks the two children in order and throws at the first missing one. The inflate overloads both
 * end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class TabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so any widget with this id passes the lookup without a failing cast.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final RecyclerView list;

    private TabBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. The addView below requires it to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        View backgroundView = ViewBindings.findChildViewById(rootView, R.id.tab_background_view);
        // With both children missing, the message names tab_background_view because it is checked
        // first.
        if (backgroundView == null) {
            throw new NullPointerException("Missing required view with ID: tab_background_view");
        }
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.tab_list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: tab_list");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new TabBinding((FrameLayout) rootView, backgroundView, list);
    }
}
