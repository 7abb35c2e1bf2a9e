/*
 * Static view helpers that fade views in and out, post focus and keyboard-hiding calls to the
 * view's queue, and tint the status bar from the theme's primary color. They also color a
 * Snackbar's background and text.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import com.salesforce.android.cases.ui.R;

public class ViewUtils {
    private ViewUtils() {
    }

    public static void show(@NonNull final View view) {
        if (view.getAlpha() == 1.f && view.getVisibility() == View.VISIBLE) {
            // Already showing
            return;
        }

        // Alpha is reset to 0 first, so the fade always starts from transparent, even for a view
        // that was only partly faded.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.f);

        view.animate()
                .alpha(1.f)
                .start();
    }

    public static void hide(@NonNull final View view) {
        if (view.getAlpha() == 0.f && View.GONE == view.getVisibility()) {
            // Already hiding
            return;
        }

        // The view turns GONE only once the fade ends; the animator starts by itself on the next
        // frame.
        view.animate()
                .alpha(0.f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    public static void requestFocusAsync(@NonNull final View view) {
        // Posting runs the focus request later on the view's thread rather than during the current
        // call.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
            }
        });
    }

    public static void hideKeyboard(@NonNull final View view) {
        // The input method service is looked up now, but hiding is deferred to a posted call,
        // where the window token is read.
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.post(new Runnable() {
            @Override
            public void run() {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarTint(@NonNull Activity activity) {
        int[] attrs = new int[] {R.attr.colorPrimary};
        TypedArray a = activity.getTheme().obtainStyledAttributes(attrs);
        // Falls back to the library's own primary color if the theme does not define colorPrimary.
        int primaryColor = a.getColor(0, ContextCompat.getColor(activity, R.color.cases_sdk_color_primary));
        a.recycle();

        // Darkening by 0.2 scales each of red, green and blue to 80 percent and drops any alpha,
        // giving an opaque color.
        activity.getWindow().setStatusBarColor(ColorUtils.darken(primaryColor, 0.2f));
    }

    public static void setSnackbarTextColor(@NonNull Snackbar snackbar, @ColorInt int textColor) {
        // Passing 0 as the background leaves the Snackbar's background unchanged.
        setSnackbarColors(snackbar, 0, textColor);
    }

    public static void setSnackbarColors(@NonNull Snackbar snackbar, @ColorInt int backgroundColor,
                                         @ColorInt int textColor) {
        View snackbarView = snackbar.getView();

        if (backgroundColor != 0) {
            snackbarView.setBackgroundColor(backgroundColor);
        }

        applySnackbarTextColor(snackbar, textColor);
    }

    public static void applySnackbarTextColor(@NonNull Snackbar snackbar, @ColorInt int textColor) {
        // The text view is found by the Material snackbar text id; if it is absent, nothing is
        // changed.
        final TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }
}
