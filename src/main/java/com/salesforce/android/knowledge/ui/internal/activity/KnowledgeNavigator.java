/*
 * Turns scene changes into fragment transactions in a host activity. attach records the activity
 * and, if no fragment with FRAGMENT_TAG is present, commits a first fragment. After that, the
 * SceneListener callbacks commit a fresh fragment from the factory into the knowledge container,
 * replacing the previous fragment under the same tag and without using the back stack. Exits into
 * any scene other than SCENE_NONE commit with the exit animation, and every scene entry commits
 * with the enter animation. Builder supplies the factory and falls back to a plain
 * FragmentFactory.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.Scene;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeFragment.FragmentFactory;
import com.salesforce.android.knowledge.ui.internal.navigation.SceneNavigator;
import com.salesforce.android.service.common.utilities.activity.ActivityReference;

import com.salesforce.android.service.common.utilities.functional.Consumer;

/**
 * A controller helping to direct the flow of {@link Scene Scenes} and their corresponding
 * {@link KnowledgeFragment}s within a host {@link AppCompatActivity}.
 * <p>
 * A single fragment is kept in the host activity and replaced on every scene change,
 * without using the fragment back stack.
 * <p>
 * Clients can pass in a custom {@link KnowledgeFragment.FragmentFactory FragmentFactory} to build custom fragments
 *
 * @hide
 */
public class KnowledgeNavigator implements SceneNavigator.SceneListener {
    /**
     * Every commit replaces the fragment under this tag, so hasFragment finds whichever fragment
     * is current.
     */
    static final String FRAGMENT_TAG = "KnowledgeFragment";

    private final FragmentFactory fragmentFactory;

    /**
     * Stays empty until attach is called, so scene callbacks that arrive before attach have no
     * activity to commit into.
     */
    private ActivityReference<AppCompatActivity> activityHolder = ActivityReference.empty();

    KnowledgeNavigator(Builder builder) {
        this.fragmentFactory = builder.fragmentFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    private boolean hasFragment(@NonNull AppCompatActivity activity) {
        return (activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null);
    }

    private void commitFragment(@NonNull AppCompatActivity activity, boolean animate) {
        // No new fragment is created for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }

        final KnowledgeFragment fragment = fragmentFactory.createFragment();

        // animate chooses which side animates, and 0 means no animation for that side: true gives
        // no enter animation and knowledge_exit on exit, while false gives knowledge_enter on
        // enter and no exit animation.
        final int enterAnimation = (animate) ? 0 : R.anim.knowledge_enter;
        final int exitAnimation = (animate) ? R.anim.knowledge_exit : 0;

        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enterAnimation, exitAnimation)
                .replace(R.id.knowledge_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onSceneExit(Scene from, Scene to) {
        // A move to SCENE_NONE commits nothing here, but onSceneEnter still commits for it,
        // because that callback does not check the target scene.
        if (to != Scene.SCENE_NONE) {
            activityHolder.ifPresent(new Consumer<AppCompatActivity>() {
                @Override
                public void accept(AppCompatActivity activity) {
                    showAnimatedFragment(activity);
                }
            });
        }
    }

    @Override
    public void onSceneEnter(Scene from, Scene to) {
        activityHolder.ifPresent(new Consumer<AppCompatActivity>() {
            @Override
            public void accept(AppCompatActivity activity) {
                showFragment(activity);
            }
        });
    }

    void showFragment(@NonNull AppCompatActivity activity) {
        commitFragment(activity, false);
    }

    void showAnimatedFragment(@NonNull AppCompatActivity activity) {
        commitFragment(activity, true);
    }

    public void attach(AppCompatActivity activity) {
        this.activityHolder = ActivityReference.of(activity);

        // The fragment manager may already hold a tagged fragment, for example one recreated along
        // with the activity, and in that case no second fragment is added.
        if (!hasFragment(activity)) {
            showFragment(activity);
        }
    }

    public static class Builder {
        FragmentFactory fragmentFactory;

        Builder() {
        }

        public KnowledgeNavigator build() {
            // A null factory, whether never set or set to null, is replaced with the default one.
            if (fragmentFactory == null) {
                fragmentFactory = new FragmentFactory();
            }
            return new KnowledgeNavigator(this);
        }

        public Builder setFragmentFactory(FragmentFactory fragmentFactory) {
            // Returns the builder so that calls can chain into build.
            this.fragmentFactory = fragmentFactory;
            return this;
        }
    }
}
