/*
 * Runs the case publisher screen. The activity inflates its layout, looks up the publisher view
 * and passes its create, save-state, destroy and finish events to a CasePublisherFeature that it
 * builds when the activity object is constructed. Back presses reach the default handling only
 * when the feature reports no pending work.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.cases.ui.internal.features.shared.PresenterMarker;
import com.salesforce.android.cases.ui.internal.utils.ViewUtils;
import com.salesforce.android.cases.ui.R;

public class CasePublisherActivity extends AppCompatActivity implements PresenterMarker {

    /**
     * The feature is built in a field initializer, so it holds this activity before onCreate has
     * run. Later it reads the view and the fragment manager through that reference.
     */
    private CasePublisherFeature feature = new CasePublisherFeature(this);
    private CasePublisherContract.PublisherView publisherView;

    /**
     * Opens the screen with an explicit intent that carries no extras, so the publisher always
     * starts from its default state.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, CasePublisherActivity.class);
        context.startActivity(intent);
    }

    public CasePublisherContract.PublisherView getPublisherView() {
        return publisherView;
    }

    @Override
    public void finish() {
        // This runs on every finish, including the one triggered by CasePublisherFeature.close, so
        // the feature is detached whichever way the screen closes.
        super.finish();
        feature.detach();
    }

    @Override
    public void onBackPressed() {
        // The presenter may consume the back press (e.g. unsaved draft).
        if (feature.hasPendingWork()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_publisher);
        ViewUtils.setStatusBarTint(this);
        // Must be assigned before feature.onCreate, because onPresenterReady reads it through
        // getPublisherView(), which returns null until then.
        publisherView = findViewById(R.id.case_publisher_view);
        feature.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feature.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super so the feature writes its own state into the same bundle that the
        // activity saves.
        feature.onSaveInstanceState(outState);
    }
}
