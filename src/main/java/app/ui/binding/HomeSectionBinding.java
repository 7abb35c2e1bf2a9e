/*
 * Binds the home_section layout: a FrameLayout root holding a background image, a title, a
 * RecyclerView and a LinearLayout named indicators. bind checks each view in turn and throws at
 * the first one missing, so a partly built binding is never returned. Both inflate overloads go
 * through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

/**
 * Fields are public, final and set once by the private constructor, so instances come only from
 * bind and the two inflate methods.
 */
public final class HomeSectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout indicators;

    private HomeSectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull TextView titleText, @NonNull RecyclerView list, @NonNull LinearLayout indicators) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.list = list;
        this.indicators = indicators;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The section is inflated detached, and the parent only supplies layout params, so bind
        // always receives the section root. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.home_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSectionBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.section_background_image);
        // Messages here carry the bare id name, e.g. "section_title_text", whereas the
        // labeled-block bindings report the package-qualified name from getResourceName.
        if (backgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: section_background_image");
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.section_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: section_title_text");
        }
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.section_list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: section_list");
        }
        LinearLayout indicators = ViewBindings.findChildViewById(rootView, R.id.section_indicators);
        if (indicators == null) {
            throw new NullPointerException("Missing required view with ID: section_indicators");
        }
        // The cast fails with ClassCastException if the root is not a FrameLayout.
        return new HomeSectionBinding((FrameLayout) rootView, backgroundImage, titleText, list, indicators);
    }
}
