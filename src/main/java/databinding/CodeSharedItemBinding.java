/*
 * Binds the code_shared_item layout, a LinearLayout root that holds two TextViews, so callers
 * reach codeText and linksText without looking up ids. Both inflate overloads build the view tree
 * and pass its root to bind, so an inflated view and an existing view are checked the same way,
 * codeText before linksText.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** One code-share row: the airline code and its link to that flight's details. */
public final class CodeSharedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView linksText;

    private CodeSharedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView codeText, @NonNull TextView linksText) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.linksText = linksText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeSharedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated detached, and the layout_ attributes on the root in
        // the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodeSharedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view afterwards keeps the new root, not the parent, as the
        // value handed to bind. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.code_shared_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodeSharedItemBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        TextView codeText = ViewBindings.findChildViewById(rootView, R.id.code_text);
        if (codeText == null) {
            throw new NullPointerException("Missing required view with ID: code_text");
        }
        TextView linksText = ViewBindings.findChildViewById(rootView, R.id.links_text);
        if (linksText == null) {
            throw new NullPointerException("Missing required view with ID: links_text");
        }
        // The root must be a LinearLayout; any other view class fails this cast with a
        // ClassCastException.
        return new CodeSharedItemBinding((LinearLayout) rootView, codeText, linksText);
    }
}
