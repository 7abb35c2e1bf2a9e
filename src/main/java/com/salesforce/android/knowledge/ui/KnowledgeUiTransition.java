package com.salesforce.android.knowledge.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * createThumbnailView, createShowAnimator and createHideAnimator must never return null. If
 * canTransition returns false for the incoming scene type, no transition should be used.
 */
public interface KnowledgeUiTransition {

    /**
     * Determine if the specified transition exists.
     *
     * @param new_scene_type The type of the incoming Scene.
     * @return {@code true} if a transition should be used.
     */
    boolean canTransition(Scene new_scene_type);

    /**
     * Get the thumbnail view.
     *
     * @param parent The view group which the thumbnail view will be attached to.
     * @param context The Android context.
     * @return the view that should be used for the thumbnail.
     */
    @NonNull
    View createThumbnailView(ViewGroup parent, Context context);

    /**
     * Create a transition for animating the showing of the arbitrary view
     * @param view The view to animate.
     * @return The animator which will animate the target view.
     */
    @NonNull
    Animator createShowAnimator(View view);

    /**
     * Create a transition for animating the hiding of the arbitrary view
     * @param view The view to animate.
     * @return The animator which will animate the target view.
     */
    @NonNull
    Animator createHideAnimator(View view);

    /**
     * Set visibility to the arbitrary view.
     * @param root The root view.
     * @param visible Whether the arbitrary view should be visible.
     */
    void setAnimatingVisible(View root, boolean visible);
}
