/*
 * Makes a LinearLayout act as one Checkable by delegating to the Checkable views inside it,
 * collected once inflation finishes. isChecked reports the first one, while setChecked and toggle
 * apply one state to all. When checked, the layout adds state_checked to its drawable state; views
 * added after inflation are not collected.
 */
package com.alterio.heathrow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private List<Checkable> checkableViews = new ArrayList<>();

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAddStatesFromChildren(true);
    }

    /**
     * Depth-first walk that stops at each Checkable, so a Checkable ViewGroup is collected but its
     * children are not searched.
     */
    private void collectCheckableViews(ViewGroup current) {

        int count = current.getChildCount();
        for (int i = 0; i < count; i++) {

            View child = current.getChildAt(i);
            if (child instanceof Checkable) {
                checkableViews.add((Checkable) child);
            } else if (child instanceof ViewGroup) {
                collectCheckableViews((ViewGroup) child);
            }
        }

    }

    @Override
    public boolean isChecked() {

        // With no Checkable descendant, the layout reports unchecked.
        if (!(checkableViews == null || checkableViews.isEmpty())) {
            return checkableViews.get(0).isChecked();
        }

        return false;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkableViews.clear();
        collectCheckableViews(this);
    }

    @Override
    public void setChecked(boolean checked) {
        for (Checkable c : checkableViews) {
            c.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        // The new state comes from the first child only: if the first is checked and the second
        // unchecked, both end up unchecked.
        boolean check = !isChecked();
        for (Checkable c : checkableViews) {
            c.setChecked(check);
        }
    }

}
