/*
 * Turns a double-ended queue into a back stack whose head is the current scene, and ties each
 * presenter's lifecycle to its entry. push calls the presenter's onCreate after adding the entry,
 * and pop and removeScene call onDestroy when an entry leaves. Each entry keeps its own bundle for
 * saved screen state.
 */
package com.salesforce.android.knowledge.ui.internal.navigation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.Scene;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

import com.salesforce.android.knowledge.ui.internal.BaseCallbacks;

class SceneStack extends LinkedBlockingDeque<SceneStack.SceneEntry> {

    Scene currentScene() {
        return isEmpty() ? Scene.SCENE_NONE : peek().getScene();
    }

    @Nullable SceneEntry peekPrevious() {
        // Iterates from the head, so skipping one element yields the entry directly under the
        // current scene, or null when there are fewer than two entries.
        Iterator<SceneEntry> iterator = super.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        return null;
    }

    @Override
    public SceneEntry pop() {
        SceneEntry entry = super.pop();
        entry.presenter.onDestroy();

        return entry;
    }

    @Override
    public void push(SceneEntry entry) {
        super.push(entry);
        entry.presenter.onCreate();
    }

    void removeScene(Scene scene) {
        // Walks from the tail, the oldest entry, so only the oldest matching entry is destroyed
        // and removed. The overridden pop is not used here, so the presenter is destroyed
        // explicitly.
        Iterator<SceneEntry> iterator = super.descendingIterator();
        while (iterator.hasNext()) {
            SceneEntry entry = iterator.next();

            if (entry.scene == scene) {
                entry.presenter.onDestroy();
                iterator.remove();
                break;
            }
        }
    }

    static class SceneEntry {
        private final Scene scene;
        private final BaseCallbacks<?> presenter;
        private final Bundle state = new Bundle();

        SceneEntry(Scene scene, BaseCallbacks<?> presenter) {
            this.scene = scene;
            this.presenter = presenter;
        }

        BaseCallbacks<?> getPresenter() {
            return presenter;
        }

        @Nullable Bundle getState() {
            return state;
        }

        Scene getScene() {
            return scene;
        }
    }
}
