/*
 * Binds the form_view layout, whose FrameLayout root holds an app bar, four text input layouts,
 * four MatchingEditText fields, labels, containers, a checkbox, a submit button and five
 * sub-layouts. The inflate overloads only create the tree and defer to bind, which resolves all
 * twenty-eight children in one fixed sequence. Five of those children are located as plain views
 * and then wrapped by another binding class, so fields such as footerBinding and itemRow are
 * nested bindings, not views. The first missing ID ends the sequence and is named in the thrown
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;
import com.alterio.heathrow.view.MatchingEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FormViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final CheckBox checkBox;

  /**
   * Nested binding for the footer view, built by IconLabelBinding.bind once the footer is found.
   */
  @androidx.annotation.NonNull
  public final IconLabelBinding footerBinding;

  @androidx.annotation.NonNull
  public final TextInputLayout firstInputLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout secondInputLayout;

  @androidx.annotation.NonNull
  public final TextView firstLabel;

  @androidx.annotation.NonNull
  public final ImageView iconImage;

  /**
   * Wraps the firstSection view through ActionRowBinding, so its button, icon and texts are
   * reached as firstSectionBinding.actionButton and so on.
   */
  @androidx.annotation.NonNull
  public final ActionRowBinding firstSectionBinding;

  /**
   * This field is a HeaderBinding over the itemRow view, not a view itself.
   */
  @androidx.annotation.NonNull
  public final HeaderBinding itemRow;

  @androidx.annotation.NonNull
  public final SectionBinding secondSectionBinding;

  @androidx.annotation.NonNull
  public final TextInputLayout thirdInputLayout;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final LinearLayout firstContainer;

  @androidx.annotation.NonNull
  public final LinearLayout secondContainer;

  @androidx.annotation.NonNull
  public final LinearLayout thirdContainer;

  @androidx.annotation.NonNull
  public final TextInputLayout fourthInputLayout;

  /**
   * SubHeaderBinding over the thirdSection view. The three section fields each use a different
   * binding class.
   */
  @androidx.annotation.NonNull
  public final SubHeaderBinding thirdSectionBinding;

  @androidx.annotation.NonNull
  public final TextView secondLabel;

  @androidx.annotation.NonNull
  public final TextView thirdLabel;

  @androidx.annotation.NonNull
  public final TextView fourthLabel;

  @androidx.annotation.NonNull
  public final TextView fifthLabel;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * The four edit texts are typed as MatchingEditText, so the layout must declare that class for
   * these IDs.
   */
  @androidx.annotation.NonNull
  public final MatchingEditText firstEditText;

  @androidx.annotation.NonNull
  public final LinearLayout buttonContainer;

  @androidx.annotation.NonNull
  public final MatchingEditText secondEditText;

  @androidx.annotation.NonNull
  public final MatchingEditText thirdEditText;

  @androidx.annotation.NonNull
  public final Button submitButton;

  @androidx.annotation.NonNull
  public final MatchingEditText fourthEditText;

  /**
   * Only bind calls this constructor, once every one of the twenty-eight lookups has succeeded.
   * The argument order differs from the lookup order and must match the call at the end of bind.
   */
  private FormViewBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppBarLayout appBar, @androidx.annotation.NonNull CheckBox checkBox,
      @androidx.annotation.NonNull IconLabelBinding footerBinding,
      @androidx.annotation.NonNull TextInputLayout firstInputLayout,
      @androidx.annotation.NonNull TextInputLayout secondInputLayout,
      @androidx.annotation.NonNull TextView firstLabel, @androidx.annotation.NonNull ImageView iconImage,
      @androidx.annotation.NonNull ActionRowBinding firstSectionBinding,
      @androidx.annotation.NonNull HeaderBinding itemRow,
      @androidx.annotation.NonNull SectionBinding secondSectionBinding,
      @androidx.annotation.NonNull TextInputLayout thirdInputLayout,
      @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull LinearLayout firstContainer,
      @androidx.annotation.NonNull LinearLayout secondContainer,
      @androidx.annotation.NonNull LinearLayout thirdContainer,
      @androidx.annotation.NonNull TextInputLayout fourthInputLayout,
      @androidx.annotation.NonNull SubHeaderBinding thirdSectionBinding,
      @androidx.annotation.NonNull TextView secondLabel, @androidx.annotation.NonNull TextView thirdLabel,
      @androidx.annotation.NonNull TextView fourthLabel, @androidx.annotation.NonNull TextView fifthLabel,
      @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull MatchingEditText firstEditText,
      @androidx.annotation.NonNull LinearLayout buttonContainer,
      @androidx.annotation.NonNull MatchingEditText secondEditText,
      @androidx.annotation.NonNull MatchingEditText thirdEditText,
      @androidx.annotation.NonNull Button submitButton,
      @androidx.annotation.NonNull MatchingEditText fourthEditText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkBox = checkBox;
    this.footerBinding = footerBinding;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstLabel = firstLabel;
    this.iconImage = iconImage;
    this.firstSectionBinding = firstSectionBinding;
    this.itemRow = itemRow;
    this.secondSectionBinding = secondSectionBinding;
    this.thirdInputLayout = thirdInputLayout;
    this.divider = divider;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthInputLayout = fourthInputLayout;
    this.thirdSectionBinding = thirdSectionBinding;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.titleText = titleText;
    this.firstEditText = firstEditText;
    this.buttonContainer = buttonContainer;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.submitButton = submitButton;
    this.fourthEditText = fourthEditText;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the FrameLayout root that bind casts. The parent, if
    // given, only supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.form_view, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload passes null and
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Every child view is required; the first one that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches beneath the root, and its generic result is cast to
      // AppBarLayout on assignment. A view of an unrelated class under appBar therefore fails with
      // ClassCastException rather than being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.footer;
      // Only checked for presence here. The footer's own children are bound by
      // IconLabelBinding.bind on the next step.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs right after the footer lookup, so the footer's nested bind happens before any input
      // layout is checked.
      IconLabelBinding footerBinding = IconLabelBinding.bind(footer);

      id = R.id.firstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.firstSection;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // firstSection must suit ActionRowBinding.bind, which casts it to LinearLayout. That method
      // throws NullPointerException naming the row's first missing child, such as rowTitleText,
      // before any later form lookup runs.
      ActionRowBinding firstSectionBinding = ActionRowBinding.bind(firstSection);

      id = R.id.itemRow;
      View itemRowView = ViewBindings.findChildViewById(rootView, id);
      if (itemRowView == null) {
        break missingId;
      }
      // Wraps the itemRow view in HeaderBinding. The local is named itemRowView so the binding can
      // take the field's name itemRow.
      HeaderBinding itemRow = HeaderBinding.bind(itemRowView);

      id = R.id.secondSection;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      // secondSection is wrapped with SectionBinding, not the ActionRowBinding used for
      // firstSection.
      SectionBinding secondSectionBinding = SectionBinding.bind(secondSection);

      id = R.id.thirdInputLayout;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view class with this ID passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.fourthInputLayout;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.thirdSection;
      View thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }
      // thirdSection is wrapped with SubHeaderBinding. Like the other nested binds, it runs before
      // the remaining labels and edit texts are checked.
      SubHeaderBinding thirdSectionBinding = SubHeaderBinding.bind(thirdSection);

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // The form's title uses the plain titleText ID, unlike the rowTitleText, cardTitleText and
      // detailTitleText IDs used by the other bindings.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstEditText;
      // Edit texts are interleaved with other views in this sequence, so the reported missing ID
      // depends on this order, not on field order. With firstEditText and buttonContainer both
      // absent, firstEditText is named.
      MatchingEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      MatchingEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.thirdEditText;
      MatchingEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      // submitButton and fourthEditText are the last two checks, so they are reached only when all
      // twenty-six earlier children exist.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.fourthEditText;
      MatchingEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. All twenty-eight children have been found
      // by now, so a wrong root type shows up as ClassCastException, not as a missing-ID message.
      return new FormViewBinding((FrameLayout) rootView, appBar, checkBox, footerBinding,
          firstInputLayout, secondInputLayout, firstLabel, iconImage, firstSectionBinding, itemRow,
          secondSectionBinding, thirdInputLayout, divider, firstContainer, secondContainer,
          thirdContainer, fourthInputLayout, thirdSectionBinding, secondLabel, thirdLabel,
          fourthLabel, fifthLabel, titleText, firstEditText, buttonContainer, secondEditText,
          thirdEditText, submitButton, fourthEditText);
    }
    // id still holds the ID from the check that broke out. With both appBar and submitButton
    // absent, the message names appBar because it is checked first. An exception from
    // ActionRowBinding.bind for firstSection is thrown from that method and does not reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
