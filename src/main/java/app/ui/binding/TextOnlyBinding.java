/*
 * Wraps a layout whose root is a lone TextView, exposing that same view both as the root and as
 * textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alterio.heathrow.AppResources;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView textView;

    private TextOnlyBinding(@NonNull TextView rootText, @NonNull TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because the inflater does not attach, the returned view is the TextView root, and it is
        // added to parent only on request.
        View root = inflater.inflate(AppResources.Layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // Explicit null check, since the annotation does not prevent a null argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups because the root itself is the text view. The cast throws
        // ClassCastException if the layout root is any other type.
        TextView textView = (TextView) rootView;
        return new TextOnlyBinding((TextView) rootView, textView);
    }
}
