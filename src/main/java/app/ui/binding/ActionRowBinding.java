/*
 * Inflates or wraps the action_row layout and holds typed, non-null references to its button, icon
 * and two text views. Callers get an instance from one of the inflate overloads or from bind.
 * inflate only creates the view tree and hands it to bind. bind looks up each required child,
 * throws if any is absent, and otherwise calls the private constructor, so each instance holds a
 * complete set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class ActionRowBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button actionButton;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Only bind calls this constructor, after each argument has been checked for null, so the public
   * fields are never null.
   */
  private ActionRowBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button actionButton, @androidx.annotation.NonNull ImageView iconView,
      @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActionRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActionRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets that parent's layout parameters.
    // Attaching stays false so the call returns the inflated root itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.action_row, parent, false);
    // A true attachToParent requires a non-null parent. The one-argument inflate passes null and
    // false, so its root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActionRowBinding bind(@androidx.annotation.NonNull View rootView) {
    // Every child view is required; the first one that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The field is titleText but the lookup ID is rowTitleText, so renaming the field leaves the
      // layout ID unchanged.
      id = R.id.rowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rowSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionRowBinding((LinearLayout) rootView, actionButton, iconView, titleText,
          subtitleText);
    }
    // id still holds the ID of the lookup that broke out. For example, if iconView and
    // rowSubtitleText are both absent, the lookup stops at iconView and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
