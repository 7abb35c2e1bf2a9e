/*
 * Lists ticket providers and opens the chosen provider's URL in a web view screen. The mode extra
 * from the launching intent picks the list: the literal "train" selects train providers, and any
 * other value, null included, selects the default ones. The list view and the click handler share
 * one adapter, so a clicked position maps straight to a provider.
 */
package com.alterio.heathrow;

import com.alterio.heathrow.adapter.ProviderAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alterio.heathrow.intent.BuyPublicTransportTicketIntent;
import com.alterio.heathrow.intent.WebViewIntent;
import com.alterio.heathrow.util.TicketProviders;

public class BuyPublicTransportTicketActivity extends HeathrowFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_public_transport_ticket);

        View backButton = findViewById(R.id.btnBack);
        // The back view may be absent from the layout, so the listener is attached only when it is
        // found.
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClicked(v));

        }

        TextView textViewToolbar = findViewById(R.id.toolbarTitle);
        textViewToolbar.setText(R.string.text_button_buy_ticket);


        // get intent parameters
        BuyPublicTransportTicketIntent intent = new BuyPublicTransportTicketIntent(getIntent());
        String mode = intent.getMode();

        // train providers for train mode, default providers otherwise
        ProviderAdapter adapter;
        // Comparing from the constant side keeps a null mode from throwing and sends it to the
        // default list.
        if ("train".equals(mode)) {
            adapter = new ProviderAdapter(this, TicketProviders.getTrainProviders(this));
        } else {
            adapter = new ProviderAdapter(this, TicketProviders.getDefaultProviders(this));
        }

        // setup list adapter
        ListView listView = findViewById(R.id.providerListview);
        listView.setAdapter(adapter);

        // on item click listener
        listView.setOnItemClickListener(
                (parent, view, position, id) -> onProviderItemClick(adapter, parent, view, position, id)
        );

    }

    /**
     * Handle back button. See onCreate() for the listener mapping.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Handle provider item clicked event. See onCreate() for the listener mapping.
     */
    private void onProviderItemClick(ProviderAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // The adapter captured in onCreate is the one set on the list, so the position names the
        // clicked provider.
        TicketProviders.Provider item = adapter.getItem(position);
        startActivity(new WebViewIntent(this, item.getTitle(), item.getUrl()));
    }

}
