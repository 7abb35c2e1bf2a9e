package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls align the target item with the start of the list. The
 * default would scroll only until the item comes into view.
 */
public class CursusSmoothScroller extends LinearLayoutManager {

    /**
     * Creates a LinearLayoutManager
     *
     * @param context      Current context, will be used to access resources.
     * @param orientation  Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public CursusSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made on each call, and startSmoothScroll stops any scroll already
        // running.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class TopSnappedSmoothScroller extends LinearSmoothScroller {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager so the direction follows its orientation and
            // reverseLayout.
            return CursusSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int getVerticalSnapPreference() {
            // This covers vertical scrolls only; horizontal scrolls keep the default snap.
            return SNAP_TO_START;
        }
    }
}
