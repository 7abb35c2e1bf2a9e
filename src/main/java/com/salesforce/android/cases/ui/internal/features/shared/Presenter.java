/*
 * Contract for presenters: a view of type V is attached, creation takes saved state of type T, and
 * stop and destroy end its work.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import androidx.annotation.NonNull;

public interface Presenter<T, V extends ViewContract> {

    void attachView(@NonNull V view);

    void create(T savedInstanceState);

    void stop();

    void destroy();

}
