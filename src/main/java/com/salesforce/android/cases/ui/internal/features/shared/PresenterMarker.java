/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

public interface PresenterMarker {}
