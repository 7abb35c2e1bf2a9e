package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.NonNull;

/**
 * A knowledge screen's presenter: created and destroyed with its scene, its view attached while
 * the scene is shown.
 */
public interface BaseCallbacks<V> {
    void onCreate();

    void onDestroy();

    void attachView(@NonNull V view);

    void detachView(@NonNull V view);
}
