package com.alterio.heathrow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.alterio.heathrow.application.HeathrowApplication;
import com.alterio.heathrow.fragment.ErrorDialogFragment;
import com.alterio.heathrow.fragment.RewardSignUpFormFragment;
import com.alterio.heathrow.json.Attribute;
import com.alterio.heathrow.json.CommonError;
import com.alterio.heathrow.json.Enroll;
import com.alterio.heathrow.util.AnalyticsTracker;
import com.alterio.heathrow.util.Flier;
import com.alterio.heathrow.util.UserDataUtils;

import ui.FragmentHelper;

import request.EnrollRequest;
import request.ResponseObserver;

import com.alterio.heathrow.network.retrofit.ApiProvider;
import com.alterio.heathrow.network.retrofit.ApiService;

import preference.HeathrowPreference;

import config.NetworkConfig;

import dialog.ConsentDialogs;

/**
 * Two-step sign-up: the form hands over an Enroll, the consent dialog supplies the email choice,
 * and only then is the request sent.
 */
public class RewardSignUpActivity extends RewardActivity implements RewardSignUpFormFragment.RewardSignUpCallback {

    private Flier flier;

    /**
     * Storing enroll object returned from sign up form.
     */
    private Enroll enrollment;

    /**
     * A convenient called back for submitting enroll object.
     *
     * @param enrollment The enroll object returned by sign up form.
     */
    @Override
    public void onEnrollSubmitted(Enroll enrollment) {
        // Kept until the consent dialog answers through setSubmitEnabled, which needs this object
        // to send.
        this.enrollment = enrollment;

        // Show dialog from where the
        // user can agree or deny promotional email
        ConsentDialogs.show(getSupportFragmentManager());
    }

    /**
     * Add user's choice (whether the user wand to opt-in to promotional email)
     * to enrollment object and send it as a sign up.
     *
     * @param optIn Boolean indicating whether opting in for promotional email.
     */
    @Override
    public void setSubmitEnabled(boolean optIn) {
        // Without an Enroll from the form there is nothing to send, so a consent answer alone is
        // ignored.
        if (enrollment == null) {
            return;
        }

        /*
        Map extAttributes
        Key name - CRH_EXT_COM_3RD_EMAIL
        Value - boolean (0 or 1)
         */
        Attribute attr = new Attribute("CRH_EXT_COM_3RD_EMAIL", optIn ? 1 : 0);
        // The choice is stored as 1 for opt-in and 0 otherwise, under the CRH_EXT_COM_3RD_EMAIL
        // key.
        enrollment.getCustomer().addExtAttributes(attr);
        // send sign up request
        flier.show(true, 1, false);
        HeathrowPreference pref = new HeathrowPreference(this);
        String journeyId = pref.getJourneyId();
        submitEnrollment(pref.getSessionId(), journeyId, enrollment, flier);
    }

    /**
     * Sends the sign up request.
     *
     * @param sessionId This will be used to sign up request.
     */
    private void submitEnrollment(String sessionId, String journeyId, Enroll enrollment, Flier flier) {
        ApiService apiService = ApiProvider.provide(this).getInterceptedApi();
        NetworkConfig config = new NetworkConfig(this);
        EnrollRequest enrollRequest = new EnrollRequest(apiService, config);
        // Uses the same id and hashCode() pair that onResume attaches the callback with and
        // onPause detaches.
        requestManager.execute(
                R.id.rx_id_reward_sign_up,
                hashCode(),
                enrollRequest.enroll(sessionId, journeyId, enrollment)
        );
    }

    /**
     * Finishing sign up activity with successful response to parent activity.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isFromSignUp", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_sign_up);
        Toolbar toolbar = findViewById(R.id.rewardSignUpToolbar);
        FragmentHelper.setupToolbar(this, toolbar, R.string.rewards_title);
        flier = new Flier(this, getLifecycle());
    }

    @Override
    protected void onPause() {
        // Detaches before super.onPause() under the same hashCode() key used for attach and
        // execute.
        requestManager.detach(hashCode());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFirebaseTracker().trackScreenView(this, "Rewards Signup");
        // Attached in every onResume, so the callback is bound again each time the screen returns.
        requestManager.attach(
                R.id.rx_id_reward_sign_up,
                hashCode(),
                createEnrollCallback()
        );
    }

    /**
     * Create enroll request callback to be used in this activity.
     *
     * @return The created enroll request callback.
     */
    private ResponseObserver<Object> createEnrollCallback() {
        return new ResponseObserver<Object>() {
            @Override
            public void onError(CommonError err) {
                // store sign up status in bundle
                Bundle bundle = new Bundle();
                // For example, an error code of 500 is logged as "failure_500".
                bundle.putString("status", "failure_" + err.getErrCode());
                getFirebaseTracker().logEvent("reward_signup", bundle);
                flier.dismiss();
                ErrorDialogFragment
                        .newInstance(err.getErrDesc())
                        .show(getSupportFragmentManager(), ErrorDialogFragment.class.getName());
            }

            @Override
            public void onNext(Object response) {
                // Created before clearUserData, and the journey id is read from it only afterwards
                // for analytics.
                HeathrowPreference pref = new HeathrowPreference(getApplicationContext());
                UserDataUtils.clearUserData(getApplicationContext());
                // store sign up status in bundle
                Bundle bundle = new Bundle();
                bundle.putString("status", "success");
                getFirebaseTracker().logEvent("reward_signup", bundle);
                // Cleared before finishing so the sign-up is not asked for again by this flag.
                HeathrowApplication.setRewardSignUpRequired(false);
                // finish() does not end this method, so the analytics call below still runs.
                finishWithResult();
                // analytics
                AnalyticsTracker.trackRewardSignUp(pref.getJourneyId());
            }
        };
    }
}
