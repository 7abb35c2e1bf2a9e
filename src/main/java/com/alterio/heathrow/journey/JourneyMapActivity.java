/*
 * Shows the journey map screen. It inflates activity_journey_map and builds a JourneyMapFragment
 * whose arguments carry, under ROUTES_LIST, the routes read from the launching intent. It then
 * hands that fragment and its TAG for R.id.container to the support fragment manager chain.
 */
package com.alterio.heathrow.journey;

import android.os.Bundle;

import com.alterio.heathrow.HeathrowFragmentActivity;
import com.alterio.heathrow.R;
import com.alterio.heathrow.fragment.JourneyMapFragment;
import com.alterio.heathrow.intent.JourneyMapIntent;
import nm.a_2;

public class JourneyMapActivity extends HeathrowFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_journey_map);

        JourneyMapFragment fragment = new JourneyMapFragment();

        JourneyMapIntent journeyMapIntent = new JourneyMapIntent(getIntent());
        Bundle args = new Bundle();

        // If reading the routes throws, the exception goes to a_2.f and the key is still set, to
        // null, so the fragment always finds ROUTES_LIST in its arguments.
        try {
            args.putParcelableArrayList("ROUTES_LIST", journeyMapIntent.getRoutes());

        } catch (Exception e) {
            a_2.f(e);
            args.putParcelableArrayList("ROUTES_LIST", null);
        }

        // Arguments are attached before the fragment is handed to the fragment manager, as Android
        // requires.
        fragment.setArguments(args);
        getSupportFragmentManager().q().s(R.id.container, fragment, fragment.TAG).n().j();
    }

}
