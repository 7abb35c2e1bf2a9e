/*
 * Binds a search result card layout whose root is a CardView and exposes its text, image and row
 * views as final fields. Both inflate methods build the tree from the card layout and pass it to
 * bind. bind looks up each child by ID in a fixed order and builds the instance only when all are
 * found; otherwise it throws with the first missing view's resource name. Each instance refers to
 * one inflated card, so a list that reuses cards would keep one binding per card tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alterio.heathrow.AppResources;
import com.alterio.heathrow.view.AspectRatioImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchCardBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as CardView.
   */
  @NonNull private final CardView rootView;

  @NonNull public final ImageView actionIcon;

  @NonNull public final TextView actionText;

  @NonNull public final ImageView badgeImage;

  @NonNull public final TextView captionText;

  @NonNull public final LinearLayout contentRow;

  @NonNull public final TextView dateText;

  @NonNull public final TextView detailText;

  @NonNull public final ImageView iconImage;

  @NonNull public final LinearLayout infoRow;

  /**
   * A RelativeLayout, so bind fails with a ClassCastException if a view of another layout class
   * sits under the overlay ID.
   */
  @NonNull public final RelativeLayout overlay;

  @NonNull public final TextView priceText;

  /**
   * Uses the app's own image view type instead of ImageView. A plain ImageView under this ID would
   * fail the typed lookup in bind.
   */
  @NonNull public final AspectRatioImageView ratioImage;

  @NonNull public final TextView ratingText;

  @NonNull public final LinearLayout ratingsRow;

  @NonNull public final TextView reviewText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView tagText;

  @NonNull public final ImageView thumbIcon;

  @NonNull public final TextView titleText;

  /**
   * Called only from bind once all lookups are non-null. Many parameters share TextView or
   * ImageView, so the order of the call in bind must match this list exactly or views end up in
   * the wrong fields without a compile error.
   */
  private SearchCardBinding(@NonNull CardView rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull ImageView badgeImage, @NonNull TextView captionText,
      @NonNull LinearLayout contentRow,
      @NonNull TextView dateText, @NonNull TextView detailText, @NonNull ImageView iconImage,
      @NonNull LinearLayout infoRow, @NonNull RelativeLayout overlay, @NonNull TextView priceText,
      @NonNull AspectRatioImageView ratioImage, @NonNull TextView ratingText,
      @NonNull LinearLayout ratingsRow, @NonNull TextView reviewText,
      @NonNull TextView subtitleText, @NonNull TextView tagText, @NonNull ImageView thumbIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.contentRow = contentRow;
    this.dateText = dateText;
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.infoRow = infoRow;
    this.overlay = overlay;
    this.priceText = priceText;
    this.ratioImage = ratioImage;
    this.ratingText = ratingText;
    this.ratingsRow = ratingsRow;
    this.reviewText = reviewText;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.thumbIcon = thumbIcon;
    this.titleText = titleText;
  }

  /**
   * Returns the card typed as CardView, so callers can use card-specific methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.searchCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the card is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static SearchCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the ID whose lookup failed.
    int id;
    // Each lookup sets id and breaks out on null. Lookups run in this order, starting with
    // ratioImage and ending with contentRow, and that order decides which ID the exception names
    // when several are missing.
    missingId: {
      id = AppResources.Id.ratioImage;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // here throws a ClassCastException instead of reaching the missing-view message.
      AspectRatioImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      id = AppResources.Id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AppResources.Id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = AppResources.Id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.Id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.Id.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = AppResources.Id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = AppResources.Id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.Id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = AppResources.Id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = AppResources.Id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.Id.thumbIcon;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = AppResources.Id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = AppResources.Id.ratingsRow;
      LinearLayout ratingsRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingsRow == null) {
        break missingId;
      }

      id = AppResources.Id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = AppResources.Id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = AppResources.Id.contentRow;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      // The cast to CardView comes only after every child is found, so a root of another type
      // fails here even when all children exist.
      return new SearchCardBinding((CardView) rootView, actionIcon, actionText, badgeImage,
          captionText, contentRow, dateText, detailText, iconImage, infoRow, overlay, priceText,
          ratioImage, ratingText, ratingsRow, reviewText, subtitleText, tagText, thumbIcon,
          titleText);
    }
    // Reached only through a break. id holds the failing ID, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
