/*
 * Wraps the card_item layout, whose root must be a CardView, and exposes its title, description,
 * divider and footer container as non-null fields. The inflate overloads create the tree from the
 * layout and pass it to bind. bind finds each child by ID in a fixed order and either builds the
 * binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class CardItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final LinearLayout footerLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, so every field refers to a view that was found.
   */
  private CardItemBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull TextView descriptionText, @androidx.annotation.NonNull View divider,
      @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned view is the card root, not the
    // parent. The parent still supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CardItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Every child view is required; the first one that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so any view class under cardDivider satisfies this
      // lookup.
      id = R.id.cardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView. A layout whose root is another class fails
      // here with ClassCastException, after all four children were already found.
      return new CardItemBinding((CardView) rootView, descriptionText, divider, titleText,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
