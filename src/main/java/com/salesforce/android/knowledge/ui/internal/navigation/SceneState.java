/*
 * Pairs a screen with the bundle of its stack entry: save passes that bundle to the screen's
 * onCreate, and restore passes it to onActivityCreated.
 */
package com.salesforce.android.knowledge.ui.internal.navigation;

import android.os.Bundle;

import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;

public class SceneState {
    private final ScreenDelegate scene;
    private final Bundle state;

    SceneState(ScreenDelegate scene, Bundle state) {
        this.scene = scene;
        this.state = state;
    }

    public ScreenDelegate getScene() {
        return scene;
    }

    public void restore() {
        scene.onActivityCreated(state);
    }

    public void save() {
        scene.onCreate(state);
    }
}
