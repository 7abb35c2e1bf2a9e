/*
 * Hosts the city guide fragment in the container and logs a screen view on each resume. On first
 * creation the fragment is built with the airport code and origin read from the launching intent.
 * After a configuration change, the instance restored by the fragment manager is found by tag and
 * reused, so its arguments are not rebuilt.
 */
package com.alterio.heathrow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alterio.heathrow.fragment.CityGuideFragment;
import com.alterio.heathrow.intent.CityGuideIntent;

public class CityGuideActivity extends HeathrowFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_guide);

        // look for fragment which has been recreated after the configuration change
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(CityGuideFragment.TAG);

        // if no such fragment exists
        if (fragment == null) {
            CityGuideIntent guideIntent = new CityGuideIntent(getIntent());
            Bundle bundle = new Bundle();
            bundle.putString("argAirportCode", guideIntent.getAirportGuide());
            bundle.putString("argOrigin", guideIntent.getOrigin());

            // Arguments are set before the fragment is attached, because Fragment rejects new
            // arguments once it is added.
            fragment = Fragment.instantiate(getBaseContext(), CityGuideFragment.class.getName());
            fragment.setArguments(bundle);
        }

        // then apply the Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, CityGuideFragment.TAG);
        fragmentTransaction.commit();
        // Running pending transactions now attaches the fragment before onCreate returns, instead
        // of on a later main-thread pass.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFirebaseTracker().logScreenView(this, "City Guide");
    }

}
