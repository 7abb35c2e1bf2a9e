/*
 * Binds the train_tabs layout: a LinearLayout root with two ToggleButtons, firstTab and secondTab,
 * each found once in bind. Both inflate overloads inflate detached, optionally attach to the
 * parent and then bind. bind throws a NullPointerException naming the first missing tab.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Two toggle tabs, one per train service.
 */
public final class TrainTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToggleButton firstTab;

    @NonNull
    public final ToggleButton secondTab;

    private TrainTabsBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton firstTab, @NonNull ToggleButton secondTab) {
        this.rootView = rootView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, it must be non-null
        // for addView.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.train_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainTabsBinding bind(@NonNull View rootView) {
        int id;
        // firstTab is checked before secondTab, and after a break id holds the failing one. With
        // both missing, the message names firstTab.
        missingId: {
            id = com.alterio.heathrow.R.id.firstTab;
            // The ToggleButton type is applied as a cast on the lookup result, so a view of
            // another type under this id throws ClassCastException.
            ToggleButton firstTab = ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.secondTab;
            ToggleButton secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException.
            return new TrainTabsBinding((LinearLayout) rootView, firstTab, secondTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
