/*
 * Holds typed references to the views of a form screen whose root is a FrameLayout, plus three
 * nested bindings for included sections. Both inflate methods build the tree from the form layout
 * and pass it to bind. bind finds each required child by ID, binds the included sections and
 * creates the instance through the private constructor. Every field is final and set once, so the
 * references always point into the tree that was bound. A missing view stops binding with an
 * exception that names that view's resource.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alterio.heathrow.AppResources;
import com.alterio.heathrow.view.MatchingEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final CheckBox checkBox;

  @NonNull public final TextInputLayout emailLayout;

  @NonNull public final TextInputLayout nameLayout;

  @NonNull public final TextInputLayout phoneLayout;

  @NonNull public final TextView titleText;

  /**
   * A nested binding for an included section rather than a plain view. bind finds the section's
   * root by ID and passes it to HeaderBinding.bind.
   */
  @NonNull public final HeaderBinding toolbarSection;

  /**
   * Also a nested binding, built from the view found under the headerSection ID.
   */
  @NonNull public final HeaderSectionBinding headerSection;

  /**
   * Also a nested binding, built from the view found under the footerSection ID.
   */
  @NonNull public final FooterSectionBinding footerSection;

  @NonNull public final ImageView iconImage;

  /**
   * inputField, plusField and secondInputField have the same MatchingEditText type. Only the IDs
   * that bind uses to find them tell them apart.
   */
  @NonNull public final MatchingEditText inputField;

  @NonNull public final TextView firstLabel;

  @NonNull public final LinearLayout firstRow;

  @NonNull public final TextView secondLabel;

  @NonNull public final LinearLayout secondRow;

  @NonNull public final TextView thirdLabel;

  @NonNull public final LinearLayout thirdRow;

  @NonNull public final LottieAnimationView loadingAnimation;

  @NonNull public final MatchingEditText plusField;

  @NonNull public final LinearLayout inputRow;

  @NonNull public final TextView hintText;

  @NonNull public final MatchingEditText secondInputField;

  @NonNull public final FrameLayout overlayFrame;

  @NonNull public final Button button;

  @NonNull public final TextView helperText;

  @NonNull public final TextView fourthLabel;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull public final View dividerView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The argument order in bind's final call must match this parameter list. Many parameters share
   * a type (eight TextViews, four LinearLayouts, three MatchingEditTexts), so a swap would still
   * compile and wire the wrong view.
   */
  private FormScreenBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CheckBox checkBox, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextView titleText, @NonNull HeaderBinding toolbarSection,
      @NonNull HeaderSectionBinding headerSection, @NonNull FooterSectionBinding footerSection,
      @NonNull ImageView iconImage, @NonNull MatchingEditText inputField,
      @NonNull TextView firstLabel, @NonNull LinearLayout firstRow, @NonNull TextView secondLabel,
      @NonNull LinearLayout secondRow, @NonNull TextView thirdLabel, @NonNull LinearLayout thirdRow,
      @NonNull LottieAnimationView loadingAnimation, @NonNull MatchingEditText plusField,
      @NonNull LinearLayout inputRow, @NonNull TextView hintText,
      @NonNull MatchingEditText secondInputField,
      @NonNull FrameLayout overlayFrame, @NonNull Button button, @NonNull TextView helperText,
      @NonNull TextView fourthLabel, @NonNull View dividerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkBox = checkBox;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.titleText = titleText;
    this.toolbarSection = toolbarSection;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.iconImage = iconImage;
    this.inputField = inputField;
    this.firstLabel = firstLabel;
    this.firstRow = firstRow;
    this.secondLabel = secondLabel;
    this.secondRow = secondRow;
    this.thirdLabel = thirdLabel;
    this.thirdRow = thirdRow;
    this.loadingAnimation = loadingAnimation;
    this.plusField = plusField;
    this.inputRow = inputRow;
    this.hintText = hintText;
    this.secondInputField = secondInputField;
    this.overlayFrame = overlayFrame;
    this.button = button;
    this.helperText = helperText;
    this.fourthLabel = fourthLabel;
    this.dividerView = dividerView;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-based layout params until
   * someone adds it to a container.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can size the root's layout params
    // against it. The attaching happens on the next lines, which need a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID that was
    // looked up.
    int id;
    // Each step sets id first and then breaks out of this block on null. The lookup order, not the
    // constructor order, decides which ID is reported when several are missing. For example, with
    // both checkBox and emailLayout absent, the message names checkBox because it is checked
    // first.
    missingId: {
      id = AppResources.Id.formAppBar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this ID fails with a ClassCastException, not with the
      // missing-view exception below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.Id.toolbarSection;
      // Looked up as a plain View because its own binding class binds it right after.
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws surfaces ahead
      // of any later missing ID in this method.
      HeaderBinding binding_toolbarSection = HeaderBinding.bind(toolbarSection);

      id = AppResources.Id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = AppResources.Id.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.formIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.Id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.Id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = AppResources.Id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = AppResources.Id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = AppResources.Id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = AppResources.Id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Same pattern as the toolbar section: the included view's root is found here, then passed
      // to its own binding class.
      HeaderSectionBinding binding_headerSection = HeaderSectionBinding.bind(headerSection);

      id = AppResources.Id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      FooterSectionBinding binding_footerSection = FooterSectionBinding.bind(footerSection);

      id = AppResources.Id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = AppResources.Id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = AppResources.Id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = AppResources.Id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = AppResources.Id.inputField;
      MatchingEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = AppResources.Id.inputRow;
      LinearLayout inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }

      id = AppResources.Id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.Id.plusField;
      MatchingEditText plusField = ViewBindings.findChildViewById(rootView, id);
      if (plusField == null) {
        break missingId;
      }

      id = AppResources.Id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = AppResources.Id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.Id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = AppResources.Id.secondInputField;
      MatchingEditText secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = AppResources.Id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = AppResources.Id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass. A root of another type throws
      // a ClassCastException here even when every child is present.
      return new FormScreenBinding((FrameLayout) rootView, appBar, checkBox, emailLayout, nameLayout,
          phoneLayout, titleText, binding_toolbarSection, binding_headerSection,
          binding_footerSection, iconImage, inputField, firstLabel, firstRow, secondLabel,
          secondRow, thirdLabel, thirdRow, loadingAnimation,
          plusField, inputRow, hintText, secondInputField, overlayFrame, button,
          helperText, fourthLabel, dividerView);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    // getResourceName turns that ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so no caller is forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
