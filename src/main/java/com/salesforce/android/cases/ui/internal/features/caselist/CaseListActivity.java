/*
 * Hosts the case list screen by inflating a layout that contains the list view and forwarding
 * lifecycle calls to a CaseListFeature. That feature is built in the constructor with this
 * activity. The feature later reads the view through getCaseListView to attach its presenter. Back
 * presses go to the feature first, and the activity finishes itself only when the feature reports
 * no pending work.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.cases.ui.internal.features.shared.PresenterMarker;
import com.salesforce.android.cases.ui.internal.utils.ViewUtils;

import com.salesforce.android.cases.ui.R;

public class CaseListActivity extends AppCompatActivity implements PresenterMarker {

    private CaseListFeature feature;
    private CaseListContract.Display caseListView;

    public CaseListActivity() {
        // The feature must exist before any lifecycle callback, because onCreate, onResume,
        // onSaveInstanceState and onDestroy all forward to it without a null check.
        feature = new CaseListFeature(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaseListActivity.class));
    }

    public CaseListContract.Display getCaseListView() {
        return caseListView;
    }

    /**
     * The feature is detached on every finish, including when the presenter closes the screen
     * through the feature's Navigator.close.
     */
    @Override public void finish() {
        super.finish();
        feature.detach();
    }

    @Override public void onBackPressed() {
        // While a presenter is attached, the feature hands the press to presenter.navigateBack and
        // returns true. The presenter then decides whether to close, and default back handling is
        // skipped.
        if (feature.hasPendingWork()) {
            return;
        }
        super.onBackPressed();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scf_activity_case_list);
        ViewUtils.setStatusBarTint(this);

        // This lookup must come before feature.onCreate. When the presenter becomes ready, the
        // feature attaches it to whatever getCaseListView returns, which would be null if this
        // line had not run yet.
        caseListView = findViewById(R.id.caseListView);

        feature.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        feature.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        feature.onResume();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        feature.onSaveInstanceState(outState);
    }

}
