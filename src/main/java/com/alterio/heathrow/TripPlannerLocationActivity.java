package com.alterio.heathrow;

import com.alterio.heathrow.adapter.TripLocationAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alterio.heathrow.intent.TripPlannerLocationIntent;
import com.alterio.heathrow.intent.TripPlannerLocationResultIntent;
import com.alterio.heathrow.json.CommonError;
import com.alterio.heathrow.json.TripPlannerLocation;
import com.alterio.heathrow.util.SimpleTextWatcher;

import java.util.ArrayList;

import com.alterio.heathrow.network.CacheObservable;
import com.alterio.heathrow.network.ErrorHandlingObserver;
import com.alterio.heathrow.network.PrivateTransportRequest;

public class TripPlannerLocationActivity extends HeathrowFragmentActivity {

    private ListView resultsList;

    private TripLocationAdapter adapter;

    private CacheObservable rxManager;

    private EditText searchEditText;

    /**
     * Time of the last search triggered by typing, 0 before the first input.
     */
    private long lastInputTime = 0;

    /**
     * Searches the current text once typing leaves a 300 ms gap.
     */
    private final Runnable trailingSearch = () -> {
        search(searchEditText.getText().toString());
        lastInputTime = System.currentTimeMillis();
    };


    private View progressView;

    private TextView messageTextView;

    private ErrorHandlingObserver<TripPlannerLocation.TripPlannerLocationList> searchCallback = new ErrorHandlingObserver<TripPlannerLocation.TripPlannerLocationList>() {
        @Override
        public void onNext(TripPlannerLocation.TripPlannerLocationList locations) {
            adapter.setLocations(locations);
            // A null result hides progress and message; only an empty, non-null list shows the
            // no-locations text.
            if (locations != null && locations.isEmpty()) {
                showMessage(getString(R.string.transport_no_locations_found));
            } else {
                hideProgressAndMessage();
            }
        }

        @Override
        public void onError(CommonError error) {
            hideProgressAndMessage();
            // Clears the results so a failed search never leaves the earlier list shown next to
            // the error.
            adapter.setLocations(null);
            showMessage(getString(R.string.network_error));
        }

        private void showMessage(String message) {
            messageTextView.setText(message);
            messageTextView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    };

    public TripPlannerLocationActivity() {
        rxManager = CacheObservable.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_planner_location);
        View backButton = findViewById(R.id.icon_back);

        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClicked(v));
        }


        adapter = new TripLocationAdapter(this, new ArrayList<TripPlannerLocation>());

        resultsList = findViewById(R.id.myJourneyList);

        progressView = findViewById(R.id.view_progress);
        messageTextView = findViewById(R.id.messageTextView);

        searchEditText = findViewById(R.id.search_edittext);

        searchEditText.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        searchEditText.removeCallbacks(trailingSearch);
                        // The first change only starts the clock, since the gap is then 0; its
                        // search follows once the gap reaches 300 ms.
                        if (lastInputTime == 0) {
                            lastInputTime = System.currentTimeMillis();
                        }
                        // A search runs now if 300 ms passed since the last one; otherwise one is
                        // scheduled for when the gap reaches 300 ms, so the final text is searched.
                        long elapsed = System.currentTimeMillis() - lastInputTime;
                        if (elapsed >= 300) {
                            search(s.toString());
                            lastInputTime = System.currentTimeMillis();
                        } else {
                            searchEditText.postDelayed(trailingSearch, 300 - elapsed);
                        }
                    }
                }
        );
        searchEditText.setOnEditorActionListener(
                (v, actionId, event) -> onSearchEditorAction(v, actionId, event)
        );

        hideProgressAndMessage();

        // intent parameters
        String keyword = TripPlannerLocationIntent.getKeyword(getIntent());
        if (!TextUtils.isEmpty(keyword)) {
            // At this point lastInputTime is 0, so the watcher only starts the clock and schedules
            // a search that is cancelled here, leaving the explicit search below as the single request.
            searchEditText.setText(keyword);
            // Puts the cursor after the prefilled keyword.
            searchEditText.setSelection(searchEditText.getText().length());
            searchEditText.removeCallbacks(trailingSearch);
            search(searchEditText.getText().toString());
        }

        resultsList.setAdapter(adapter);
        resultsList.setOnItemClickListener(
                (parent, view, position, id) -> onLocationItemClick(parent, view, position, id)
        );

        findViewById(R.id.search_clear)
                .setOnClickListener(v -> onClearClicked(v));
    }

    @Override
    protected void onResume() {
        super.onResume();
        rxManager.subscribe(R.id.rx_id_search_trip_location, hashCode(), searchCallback);
    }

    /**
     * Handle back button. See onCreate() for the listener mapping.
     *
     * @param view The clicked view. ie, back button.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Keyboard action button clicked event. See onCreate() for the listener mapping.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Searches at once for any editor action, without the 300 ms gap the watcher keeps.
        search(searchEditText.getText().toString());
        // Returning true consumes every editor action.
        return true;
    }

    /**
     * Location item clicked event. See onCreate() for the listener mapping.
     */
    private void onLocationItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through the parent list, the same list the adapter fills.
        TripPlannerLocation location = (TripPlannerLocation) parent.getItemAtPosition(position);
        setResult(Activity.RESULT_OK, new TripPlannerLocationResultIntent(location));
        finish();
    }

    /**
     * Clear button clicked. See onCreate() for the listener mapping.
     */
    private void onClearClicked(View view) {
        // Clearing fires the watcher, but search ignores an empty keyword, so no request is sent.
        searchEditText.setText("");
        adapter.setLocations(null);
    }

    /**
     * Send search location request to the server. And display results on receiving successful response.
     *
     * @param keyword The keyword to search for the desired locations.
     */
    private void search(String keyword) {
        // keyword should not empty
        if (!TextUtils.isEmpty(keyword)) {
            // show progress before making request
            showProgress();
            // make request
            PrivateTransportRequest request = new PrivateTransportRequest(this);
            // Uses the same id and hashCode() pair that onResume attaches searchCallback with, so
            // results arrive there.
            rxManager.cacheObservable(R.id.rx_id_search_trip_location, hashCode(), request.searchLocations(keyword));
        }
    }

    /**
     * Show progress bar and hide the message.
     */
    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        messageTextView.setVisibility(View.GONE);
    }

    /**
     * Hide progress bar and message.
     */
    private void hideProgressAndMessage() {
        progressView.setVisibility(View.GONE);
        messageTextView.setVisibility(View.GONE);
    }

}
