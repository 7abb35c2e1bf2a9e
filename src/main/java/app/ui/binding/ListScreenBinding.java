/*
 * Binds the list_screen layout: a LinearLayout root with a ListView plus two included layouts,
 * wrapped as HeaderBinding and ProgressRowBinding. bind looks up the list, then the header, then
 * the footer, and binds each included root as soon as it is found. Errors inside the nested
 * bindings therefore surface in that same order. inflate always routes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    /**
     * Nested binding whose root is the view found under list_screen_header.
     */
    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final ProgressRowBinding footer;

    private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
            @NonNull HeaderBinding header, @NonNull ProgressRowBinding footer) {
        this.rootView = rootView;
        this.listView = listView;
        this.header = header;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = AppResources.Id.list_screen_list;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = AppResources.Id.list_screen_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs before the footer is looked up, so any exception from
            // HeaderBinding.bind propagates from here before the footer is checked.
            HeaderBinding binding_header = HeaderBinding.bind(header);

            id = AppResources.Id.list_screen_footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Same pattern for the footer: found by id, then wrapped as a ProgressRowBinding.
            ProgressRowBinding binding_footer = ProgressRowBinding.bind(footer);

            return new ListScreenBinding((LinearLayout) rootView, listView, binding_header, binding_footer);
        }
        // Names the id that broke out of the block. This path covers only ids missing from this
        // layout, not exceptions raised by the nested bindings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
