/*
 * Places the city guide list fragment in the container. The fragment is built by its factory from
 * the intent's title, section list and origin. A fragment restored by tag after a configuration
 * change is reused and placed again rather than recreated.
 */
package com.alterio.heathrow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alterio.heathrow.fragment.CityGuideListFragment;
import com.alterio.heathrow.intent.CityGuideListIntent;

public class CityGuideListActivity extends HeathrowFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_guide);

        // look for fragment which has been recreated after the configuration change
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(CityGuideListFragment.TAG);

        // if no such fragment exists
        if (fragment == null) {
            CityGuideListIntent guideIntent = new CityGuideListIntent(getIntent());
            fragment = CityGuideListFragment.newInstance(this, guideIntent.getTitle(), guideIntent.getSectionList(), guideIntent.getOrigin());
        }

        // then apply the Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, CityGuideListFragment.TAG);
        fragmentTransaction.commit();
        // Forces the replace to run immediately, so the fragment is attached once onCreate ends.
        fragmentManager.executePendingTransactions();
    }
}
