/*
 * Package-private lifecycle callbacks that an activity forwards to the object managing its
 * presenter, covering create, restore, resume, detach and destroy, plus a pending-work check.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;

interface PresenterLifecycle {

    void onRestore(Bundle savedInstanceState);

    boolean hasPendingWork();

    void detach();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onResume();

}
