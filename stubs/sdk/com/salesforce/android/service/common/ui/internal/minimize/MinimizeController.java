// Stand-in for the customer-service SDK's common library (not served): shows minimized content in
// a corner of the activity in front; a tap reopens it.
package com.salesforce.android.service.common.ui.internal.minimize;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.utilities.activity.ActivityTracker;

public class MinimizeController {
    private final Minimizable minimizable;
    private final ActivityTracker activityTracker;
    private boolean minimized;
    @Nullable
    private FrameLayout container;

    MinimizeController(Builder builder) {
        minimizable = builder.minimizable;
        activityTracker = builder.activityTracker;
    }

    public boolean isMinimized() {
        return minimized;
    }

    public void minimize(Context context) {
        minimized = true;
        minimizable.onPause();
    }

    public void show() {
        minimized = true;
        Activity activity = activityTracker.getCurrentActivity();
        if (activity != null && container == null) {
            container = new FrameLayout(activity);
            minimizable.createView(container, activity);
            container.setOnClickListener(v -> minimizable.onClose(v.getContext()));
            container.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    minimizable.onEvent(new Event(event.getAction()));
                }
                return false;
            });
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        minimizable.onOpen();
    }

    public void hide() {
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }

    public void close() {
        hide();
        minimized = false;
    }

    public static class Builder {
        private Minimizable minimizable;
        private ActivityTracker activityTracker;

        public Builder minimizable(Minimizable minimizable) {
            this.minimizable = minimizable;
            return this;
        }

        public Builder activityTracker(ActivityTracker activityTracker) {
            this.activityTracker = activityTracker;
            return this;
        }

        public MinimizeController build() {
            return new MinimizeController(this);
        }
    }
}
