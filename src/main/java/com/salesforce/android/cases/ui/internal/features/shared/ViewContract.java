/*
 * Empty interface that bounds the view type a Presenter can attach.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

public interface ViewContract {

}
