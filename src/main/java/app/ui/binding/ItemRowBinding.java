/*
 * Binds the views of a four-row item layout, where each row has a separator, an icon, a container
 * and a label. Views are looked up by kind rather than by row: all four separators first, then
 * icons, then row containers, then labels. Within each kind the order is four, one, three, two.
 * inflate creates the layout and hands its root to bind. bind checks every id, casts the root to
 * LinearLayoutCompat and builds the instance. The first missing id ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;

/**
 * No field is ever reassigned; the private constructor sets all sixteen views plus the root, and
 * only bind calls it.
 */
public final class ItemRowBinding implements ViewBinding {
    /**
     * Private, and returned through getRoot as the LinearLayoutCompat that bind casts rootView to.
     */
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * Fields come in groups of four by kind, listed four, one, three, two, mirroring the lookup
     * order in bind.
     */
    @NonNull
    public final View separatorFour;

    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorThree;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final RelativeLayout rowFour;

    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    /**
     * Argument order must match the call in bind exactly. Most neighbouring parameters share a
     * type, so swapping two of them compiles and silently binds the wrong view.
     */
    private ItemRowBinding(@NonNull LinearLayoutCompat root, @NonNull View separatorFour,
            @NonNull View separatorOne, @NonNull View separatorThree, @NonNull View separatorTwo,
            @NonNull ImageView iconFour, @NonNull ImageView iconOne, @NonNull ImageView iconThree,
            @NonNull ImageView iconTwo, @NonNull RelativeLayout rowFour,
            @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowThree,
            @NonNull RelativeLayout rowTwo, @NonNull TextView labelFour,
            @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo) {
        this.root = root;
        this.separatorFour = separatorFour;
        this.separatorOne = separatorOne;
        this.separatorThree = separatorThree;
        this.separatorTwo = separatorTwo;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.rowFour = rowFour;
        this.rowOne = rowOne;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the view that was
        // not found. Because kinds are checked in turn, a missing icon is always reported before a
        // missing label. For example, if label_two and icon_four are both absent, only icon_four
        // is named.
        missingId: {
            id = AppResources.Id.separator_four;
            // Separators are typed as plain View, so any view type with this id is accepted.
            View separatorFour = ViewBindings.findChildViewById(rootView, id);
            if (separatorFour == null) {
                break missingId;
            }

            id = AppResources.Id.separator_one;
            View separatorOne = ViewBindings.findChildViewById(rootView, id);
            if (separatorOne == null) {
                break missingId;
            }

            id = AppResources.Id.separator_three;
            View separatorThree = ViewBindings.findChildViewById(rootView, id);
            if (separatorThree == null) {
                break missingId;
            }

            id = AppResources.Id.separator_two;
            View separatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (separatorTwo == null) {
                break missingId;
            }

            id = AppResources.Id.icon_four;
            // The cast needs an ImageView under icon_four; another view type throws
            // ClassCastException instead of the missing-view error.
            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = AppResources.Id.icon_one;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = AppResources.Id.icon_three;
            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = AppResources.Id.icon_two;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = AppResources.Id.row_four;
            // Row containers are cast to RelativeLayout, so changing their type in the layout must
            // be matched here.
            RelativeLayout rowFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = AppResources.Id.row_one;
            RelativeLayout rowOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = AppResources.Id.row_three;
            RelativeLayout rowThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = AppResources.Id.row_two;
            RelativeLayout rowTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = AppResources.Id.label_four;
            // Labels are checked last, after every separator, icon and row container has been
            // found.
            TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = AppResources.Id.label_one;
            TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = AppResources.Id.label_three;
            TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = AppResources.Id.label_two;
            TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed. The root cast then throws
            // ClassCastException if the root is not a LinearLayoutCompat.
            return new ItemRowBinding((LinearLayoutCompat) rootView, separatorFour, separatorOne,
                    separatorThree, separatorTwo, iconFour, iconOne, iconThree, iconTwo, rowFour,
                    rowOne, rowThree, rowTwo, labelFour, labelOne, labelThree, labelTwo);
        }
        // Looks up the name of the id left by the break to build the message; an id unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself (attachToRoot is false), so it returns the
        // new root instead of the parent.
        View root = inflater.inflate(AppResources.Layout.item_row, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws with the root already in
        // parent.
        return bind(root);
    }
}
