/*
 * Inflates or wraps the fragment_services layout and keeps its FrameLayout root and one
 * RecyclerView, found once in bind so callers read a field instead of searching the view tree.
 * Both inflate overloads end in bind, which throws a NullPointerException when the list is absent.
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

/**
 * One services tab: a grid of service tiles.
 */
public final class FragmentServicesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView servicesList;

    private FragmentServicesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView servicesList) {
        this.rootView = rootView;
        this.servicesList = servicesList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root's layout_* attributes. Attaching is done by hand below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServicesBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set, skipping the return and
        // reaching the throw.
        missingId: {
            id = com.alterio.heathrow.R.id.servicesList;
            RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
            if (servicesList == null) {
                break missingId;
            }
            return new FragmentServicesBinding((FrameLayout) rootView, servicesList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
