/*
 * Binds the frame layout, whose only exposed view is its FrameLayout root, and offers the usual
 * inflate and bind entry points that all end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alterio.heathrow.AppResources;

public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes one view for both arguments; there
     * is no separate inner frame lookup.
     */
    @NonNull
    public final FrameLayout contentFrame;

    private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is where a null root is rejected, before the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout view = (FrameLayout) rootView;
        return new FrameBinding(view, view);
    }
}
