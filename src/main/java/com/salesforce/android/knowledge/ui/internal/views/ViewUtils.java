package com.salesforce.android.knowledge.ui.internal.views;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * A set of static utility methods for Views.
 */
class ViewUtils {
  /**
   * Wrapper for {@link View}'s findViewById method.
   *
   * @param view the {@link View} on which a child will be found.
   * @param id the ID of the desired child {@link View}.
   * @param <T> extends and coerces to the desired type.
   * @return the child View of {@code view} with the given ID or null.
   */
  @Nullable
  public static <T extends View> T findView(@NonNull View view, @IdRes int id) {
    // Returns null when no child has the id. The cast to T is unchecked, so a wrong type fails at
    // the caller's assignment.
    return view.findViewById(id);
  }

  /**
   * Applies the color to the drawable.
   *
   * @param drawable to tint.
   * @param color to tint with.
   */
  @SuppressWarnings("deprecation")
  public static void tintDrawable(Drawable drawable, @ColorInt int color) {
    // mutate keeps the filter off other drawables that share the same constant state, such as the
    // same icon elsewhere. SRC_IN keeps the icon's shape and alpha and replaces its colors.
    drawable
        .mutate()
        .setColorFilter(color, PorterDuff.Mode.SRC_IN);

  }

  /**
   * Tints the navigation icon of the Toolbar, then the icons of all its menu items.
   *
   * @param toolbar to tint the contents of.
   * @param tint to tint the contents of the Toolbar with
   */
  public static void tintToolbarIcons(Toolbar toolbar, @ColorInt int tint) {
    // An absent navigation icon or item icon is skipped.
    Drawable navigationDrawable = toolbar.getNavigationIcon();
    if (navigationDrawable != null) {
      tintDrawable(navigationDrawable, tint);
    }
    Menu menu = toolbar.getMenu();
    for (int i = 0, count = menu.size(); i < count; i++) {
      Drawable iconDrawable = menu.getItem(i).getIcon();
      if (iconDrawable != null) {
        tintDrawable(iconDrawable, tint);
      }
    }
  }
}
