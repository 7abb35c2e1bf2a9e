/*
 * Wraps the frame container layout, whose root FrameLayout is also the single exposed container,
 * so bind does no child lookups at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alterio.heathrow.AppResources;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    private FrameContainerBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        // The explicit check gives a clear failure for a null view, since the annotation alone
        // does not stop null at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and the container are the same object. The cast fails with ClassCastException
        // if the root is not a FrameLayout.
        FrameLayout container = (FrameLayout) rootView;
        return new FrameContainerBinding((FrameLayout) rootView, container);
    }
}
