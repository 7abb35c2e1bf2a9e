/*
 * Holds colour ints set by the host and returns them through getters. It also builds state
 * drawables for the SDK's toggle controls from the option selection colour. When that colour is 0,
 * the bar button builder falls back to an SDK resource colour and the radio drawable builder
 * returns null, so an instance with nothing set still gives bar backgrounds. Grab.getGrabStyles
 * returns a fresh instance when none was passed to initialize.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Colours the host app gives the SDK's screens. A colour of 0 (border colours: -1) means not set:
 * the SDK's own resource colour is used.
 */
public class GrabStyles {
    /**
     * Java leaves these fields at 0 until a setter runs. Because 0 is the not-set value, a colour
     * whose ARGB int is 0 can't be chosen through them.
     */
    private int activityViewBackgroundColor;
    private int navigationControllerBackgroundColor;
    private int navigationControllerTextColor;
    private int cartButtonBackgroundColor;
    private int grabContinueButtonBackgroundColor;
    private int grabHighlightedTextColor;
    private int menuFeaturedItemBackgroundColor;
    /**
     * Read by getBarButtonBackgroundStates and getRadioButtonCheckStateDrawables. When it is 0,
     * the first uses primaryColor_green and the second returns null.
     */
    private int menuOptionSelectionColor;
    private int orderSummaryTabLeftColor;
    private int orderSummaryTabRightColor;
    private int storeMenuInfoBackgroundColor;
    private int foodRetailServicesButtonBackgroundColor;
    private int foodRetailServicesButtonTextColor;
    private int grabWebServiceModalActivityViewBackgroundColor;
    private int grabWebServiceModalActivityTextBackgroundColor;
    private int storeMenuCategoryButtonBackgroundColor;
    private int storeMenuCategoryButtonBackgroundColorNonHighlighted;
    /**
     * These colours have getters but no setters here, so they keep their starting values: 0 for
     * the text and icon colours, -1 for the borders.
     */
    private int grabCheckoutCheckMarkColor = 0;
    private int snackbarHoldOrderTextColor = 0;
    private int snackbarOrderCompleteBorderColor = -1;
    private int snackbarOrderCompleteTopTextAndIconColor = 0;
    private int snackbarOrderPlacedBorderColor = -1;
    private int snackbarOrderPlacedTopTextAndIconColor = 0;
    private int snackbarOrderReadyBorderColor = -1;
    private int snackbarOrderReadyTopTextAndIconColor = 0;

    public int getActivityViewBackgroundColor() { return activityViewBackgroundColor; }
    public void setActivityViewBackgroundColor(int color) { activityViewBackgroundColor = color; }
    public int getNavigationControllerBackgroundColor() { return navigationControllerBackgroundColor; }
    public void setNavigationControllerBackgroundColor(int color) { navigationControllerBackgroundColor = color; }
    public int getNavigationControllerTextColor() { return navigationControllerTextColor; }
    public void setNavigationControllerTextColor(int color) { navigationControllerTextColor = color; }
    public int getCartButtonBackgroundColor() { return cartButtonBackgroundColor; }
    public void setCartButtonBackgroundColor(int color) { cartButtonBackgroundColor = color; }
    public int getGrabContinueButtonBackgroundColor() { return grabContinueButtonBackgroundColor; }
    public void setGrabContinueButtonBackgroundColor(int color) { grabContinueButtonBackgroundColor = color; }
    public int getGrabHighlightedTextColor() { return grabHighlightedTextColor; }
    public void setGrabHighlightedTextColor(int color) { grabHighlightedTextColor = color; }
    public int getMenuFeaturedItemBackgroundColor() { return menuFeaturedItemBackgroundColor; }
    public void setMenuFeaturedItemBackgroundColor(int color) { menuFeaturedItemBackgroundColor = color; }
    public int getMenuOptionSelectionColor() { return menuOptionSelectionColor; }
    public void setMenuOptionSelectionColor(int color) { menuOptionSelectionColor = color; }
    public int getOrderSummaryTabLeftColor() { return orderSummaryTabLeftColor; }
    public void setOrderSummaryTabLeftColor(int color) { orderSummaryTabLeftColor = color; }
    public int getOrderSummaryTabRightColor() { return orderSummaryTabRightColor; }
    public void setOrderSummaryTabRightColor(int color) { orderSummaryTabRightColor = color; }
    public int getStoreMenuInfoBackgroundColor() { return storeMenuInfoBackgroundColor; }
    public void setStoreMenuInfoBackgroundColor(int color) { storeMenuInfoBackgroundColor = color; }
    public void setFoodRetailServicesButtonBackgroundColor(int color) { foodRetailServicesButtonBackgroundColor = color; }
    public void setFoodRetailServicesButtonTextColor(int color) { foodRetailServicesButtonTextColor = color; }
    public void setGrabWebServiceModalActivityViewBackgroundColor(int color) { grabWebServiceModalActivityViewBackgroundColor = color; }
    public void setGrabWebServiceModalActivityTextBackgroundColor(int color) { grabWebServiceModalActivityTextBackgroundColor = color; }
    public void setStoreMenuCategoryButtonBackgroundColor(int color) { storeMenuCategoryButtonBackgroundColor = color; }
    public void setStoreMenuCategoryButtonBackgroundColorNonHighlighted(int color) { storeMenuCategoryButtonBackgroundColorNonHighlighted = color; }
    public int getGrabCheckoutCheckMarkColor() { return grabCheckoutCheckMarkColor; }
    public int getSnackbarHoldOrderTextColor() { return snackbarHoldOrderTextColor; }
    public int getSnackbarOrderCompleteBorderColor() { return snackbarOrderCompleteBorderColor; }
    public int getSnackbarOrderCompleteTopTextAndIconColor() { return snackbarOrderCompleteTopTextAndIconColor; }
    public int getSnackbarOrderPlacedBorderColor() { return snackbarOrderPlacedBorderColor; }
    public int getSnackbarOrderPlacedTopTextAndIconColor() { return snackbarOrderPlacedTopTextAndIconColor; }
    public int getSnackbarOrderReadyBorderColor() { return snackbarOrderReadyBorderColor; }
    public int getSnackbarOrderReadyTopTextAndIconColor() { return snackbarOrderReadyTopTextAndIconColor; }

    /** Background of a left or right segment of a two-button bar: the selection colour when checked. */
    public Drawable getBarButtonBackgroundStates(Context context, boolean left) {
        // The same colour borders both states, so only the fill tells checked from unchecked.
        int color = menuOptionSelectionColor != 0 ? menuOptionSelectionColor : context.getResources().getColor(R.color.primaryColor_green);
        // A 3 dp corner radius, converted to pixels for the screen's density.
        float r = Utils.convertDpToPixel(context, 3);
        // setCornerRadii takes four x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The left segment rounds its two left corners and the right segment its two
        // right corners, so two segments placed side by side form one rounded bar.
        float[] radii = left ? new float[]{r, r, 0, 0, 0, 0, r, r} : new float[]{0, 0, r, r, r, r, 0, 0};
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. The checked entry must come before
        // the empty entry, which matches every state; in the other order the checked look would
        // never show.
        states.addState(new int[]{android.R.attr.state_checked}, segment(color, color, radii, context));
        // Unchecked: a white fill inside a border of the selection colour.
        states.addState(new int[]{}, segment(context.getResources().getColor(R.color.cursus_white), color, radii, context));
        return states;
    }

    /**
     * A rectangle with a 1 dp border. Each call makes a new drawable, so the two states don't
     * share one instance.
     */
    private static Drawable segment(int fill, int border, float[] radii, Context context) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke(Utils.convertDpToPixelInt(context, 1), border);
        d.setCornerRadii(radii);
        return d;
    }

    /** Text colour: highlighted when checked, regular otherwise. */
    public ColorStateList getRadioButtonTextColorWithStates(int highlightedColor, int regularColor) {
        // The same first-match rule applies: the checked state set comes before the empty set,
        // which matches any state.
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{highlightedColor, regularColor});
    }

    /** A radio button drawable in the selection colour, or null when none is set. */
    public Drawable getRadioButtonCheckStateDrawables(Context context) {
        if (menuOptionSelectionColor == 0) return null;
        // Both circles are 20 dp square. setSize gives them an intrinsic size, which a
        // GradientDrawable otherwise lacks.
        int size = Utils.convertDpToPixelInt(context, 20);
        // Checked: a filled circle in the selection colour.
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(menuOptionSelectionColor);
        on.setSize(size, size);
        // Unchecked: a 2 dp ring in the selection colour, with no fill set.
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setStroke(Utils.convertDpToPixelInt(context, 2), menuOptionSelectionColor);
        off.setSize(size, size);
        StateListDrawable states = new StateListDrawable();
        // The checked state comes first, for the same first-match reason as in the bar drawable.
        states.addState(new int[]{android.R.attr.state_checked}, on);
        states.addState(new int[]{}, off);
        return states;
    }
}
