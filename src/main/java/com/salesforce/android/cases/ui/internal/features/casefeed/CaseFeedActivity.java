package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.cases.ui.R;
import com.salesforce.android.cases.ui.internal.features.shared.PresenterMarker;
import com.salesforce.android.cases.ui.internal.utils.ViewUtils;

/**
 * Activity to host the Case Feed view and it's logic.
 */
public class CaseFeedActivity extends AppCompatActivity implements PresenterMarker {

    /**
     * Intent extra key written by start() and read back in onCreate(); both sides must use this
     * constant.
     */
    public static final String CASE_ID_EXTRA = "EXTRA_CASE_ID";

    /**
     * Built during field initialisation, so it holds this activity before onCreate() runs; the
     * feed view is only looked up later.
     */
    private CaseFeedFeature feature = new CaseFeedFeature(this);
    private CaseFeedContract.View feedView;

    public static void start(@NonNull Context context, String caseId) {
        final Intent intent = new Intent(context, CaseFeedActivity.class);
        intent.putExtra(CASE_ID_EXTRA, caseId);
        context.startActivity(intent);
    }

    public CaseFeedContract.View getFeedView() {
        return feedView;
    }

    /**
     * The presenter is detached only after the framework has been told to finish.
     */
    @Override
    public void finish() {
        super.finish();
        feature.detach();
    }

    /**
     * hasPendingWork() passes the press to an attached presenter's onNavigateBack() and returns
     * true, so the default back handling runs only when no presenter is attached.
     */
    @Override
    public void onBackPressed() {
        // return to presenter to navigate back
        if (feature.hasPendingWork()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.case_feed_activity);
        ViewUtils.setStatusBarTint(this);

        // Looked up before feature.onCreate(), because onPresenterReady() attaches whatever
        // getFeedView() returns.
        feedView = findViewById(R.id.case_feed_view);

        // Runs before setCaseId() below, which throws IllegalStateException if the view has no
        // presenter yet or the extra is missing.
        feature.onCreate(savedInstanceState);

        // Use intent to find case and set on presenter.
        feedView.setCaseId(getIntent().getStringExtra(CASE_ID_EXTRA));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feature.onDestroy();
    }

    /**
     * The presenter gets outState after the framework has written its own state into it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        feature.onSaveInstanceState(outState);
    }
}
