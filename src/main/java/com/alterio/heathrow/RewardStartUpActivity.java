/*
 * Serves as a rewards start screen. On create it shows the start fragment, starts a preference
 * session and requests location permission when the helper reports it is needed. When a child
 * screen returns RESULT_OK with request code 301 or 302, it opens the home screen, passing whether
 * the code was 302, then finishes. Any other result goes to the superclass.
 */
package com.alterio.heathrow;

import com.alterio.heathrow.reward.startup.RewardStartupFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alterio.heathrow.intent.HomeIntent;
import com.alterio.heathrow.util.LocationSettingsHelper;

import com.alterio.heathrow.pref.HeathrowPreference;

public final class RewardStartUpActivity extends RewardActivity {

    /**
     * Show first fragment to be shown on launch screen.
     */
    private final void showStartFragment() {
        // Replace runs on every onCreate, including after a configuration change, so a restored
        // fragment in the container is swapped for a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, RewardStartupFragment.newInstance(true)).commit();
    }


    private final void checkAndRequestPermissions() {
        if (LocationSettingsHelper.shouldRequestPermission(this)) {
            LocationSettingsHelper.requestPermission(this, 902);
        }
    }


    /**
     * Initialize session.
     *
     * @see HeathrowPreference
     */
    private final void initSession() {
        new HeathrowPreference(this).startSession();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 301 || requestCode == 302) && resultCode == Activity.RESULT_OK) {
            Log.d("DateTimeUtil", "alexRS" + requestCode + "----" + resultCode);
            // Finishing after starting home takes this screen off the back stack, so back does not
            // return here.
            startActivity(new HomeIntent(this, requestCode == 302));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            Log.d("DateTimeUtil", "alexRS" + requestCode + "----" + resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_startup);
        Log.d("DateTimeUtil", "alexia -->Rewarrd StartUpActivity");

        showStartFragment();

        initSession();

        checkAndRequestPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFirebaseTracker().logScreenView(this, "Welcome");
    }


}
