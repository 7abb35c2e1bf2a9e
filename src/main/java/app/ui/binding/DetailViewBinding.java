/*
 * Binds the detail_view layout: a LinearLayout root holding a header, a content area, several text
 * views, a divider and a nested price block. inflate builds the tree and passes it to bind, which
 * checks eight child IDs one after another. The price child is found as a plain view and then
 * handed to PriceBinding.bind, so the result nests a PriceBinding rather than raw views. Any
 * missing child stops the lookup and raises an exception naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class DetailViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RelativeLayout headerLayout;

  @androidx.annotation.NonNull
  public final LinearLayout contentLayout;

  @androidx.annotation.NonNull
  public final TextView amountText;

  @androidx.annotation.NonNull
  public final TextView labelText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final View divider;

  /**
   * Binding for the price block, built by PriceBinding.bind from the view with the price ID rather
   * than by its own inflate.
   */
  @androidx.annotation.NonNull
  public final PriceBinding priceBinding;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, so all nine references are non-null. The argument order must match the
   * call at the end of bind.
   */
  private DetailViewBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RelativeLayout headerLayout,
      @androidx.annotation.NonNull LinearLayout contentLayout,
      @androidx.annotation.NonNull TextView amountText, @androidx.annotation.NonNull TextView labelText,
      @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull View divider,
      @androidx.annotation.NonNull PriceBinding priceBinding,
      @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView valueText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.amountText = amountText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.priceBinding = priceBinding;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DetailViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DetailViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the detail root itself, which bind casts to
    // LinearLayout, while the parent still supplies layout parameters. If attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DetailViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Every child view is required; the first one that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The ID is detailDivider while the field is named divider, so the layout must use the ID,
      // not the field name.
      id = R.id.detailDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.price;
      // Looked up as a plain View because only its presence is checked here. Its own children are
      // bound by PriceBinding.bind below.
      View price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      // Runs only after the price view was found and before titleText and valueText are checked.
      // Any exception thrown inside this nested bind therefore surfaces before those two lookups.
      PriceBinding priceBinding = PriceBinding.bind(price);

      id = R.id.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new DetailViewBinding((LinearLayout) rootView, headerLayout, contentLayout, amountText,
          labelText, subtitleText, divider, priceBinding, titleText, valueText);
    }
    // id holds the last ID tried. For example, with both amountText and valueText absent, the
    // message names amountText because it is checked first. getResourceName throws its own
    // exception if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
