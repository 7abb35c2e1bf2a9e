/*
 * Wraps the root of the checked_item layout, which is itself a CheckedTextView, so callers can
 * inflate that layout or adopt an already inflated view and reach it through getRoot. Both inflate
 * overloads end in bind, which only casts the root and looks up no child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alterio.heathrow.AppResources;

public final class CheckedItemBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    private CheckedItemBinding(@NonNull CheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.checked_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckedItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a CheckedTextView, for
        // example the root of some other layout.
        return new CheckedItemBinding((CheckedTextView) rootView);
    }
}
