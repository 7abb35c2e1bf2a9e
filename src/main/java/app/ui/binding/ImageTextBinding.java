/*
 * Binds the image-and-text layout to two icon and text pairs held under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which finds the first icon, first text, second
 * icon and second text by id in that order. The binding is built only when all four exist;
 * otherwise bind throws with the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alterio.heathrow.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondText;

    private ImageTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView firstIcon,
            @NonNull TextView firstText, @NonNull ImageView secondIcon, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.firstText = firstText;
        this.secondIcon = secondIcon;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind requires.
        // The optional addView then attaches it, and needs parent to be non-null.
        View root = inflater.inflate(AppResources.Layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Reordering these lookups changes which id is reported when more than one child is
        // missing, but not whether bind succeeds.
        missingId: {
        id = AppResources.Id.image_text_first_icon;
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) {
            break missingId;
        }

        id = AppResources.Id.image_text_first_text;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            break missingId;
        }

        id = AppResources.Id.image_text_second_icon;
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            break missingId;
        }

        id = AppResources.Id.image_text_second_text;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            break missingId;
        }

        // getRoot returns this cast root, so the layout's top element must be a ConstraintLayout.
        return new ImageTextBinding((ConstraintLayout) rootView, firstIcon, firstText, secondIcon,
            secondText);
        }
        // For a missing second text, id ends at image_text_second_text, and the exception message
        // is the fixed prefix followed by that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
