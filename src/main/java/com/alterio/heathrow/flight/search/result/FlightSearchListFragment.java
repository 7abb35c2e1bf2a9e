/*
 * Shows the results of a flight search and lets the user open or add a flight. Arguments from
 * newInstance carry the arrival flag, the previous flight and the previous operation. onAttach
 * passes them, with preferences and a repository, to the presenter, and onCreateView seeds the
 * list from the host search activity and asks the presenter for saved flights. Tapping add blocks
 * window touches and hands the flight to the presenter, which reports back through the view
 * methods. On success a one-second timer queues pop-up status updates and then moves on to flight
 * details, onboarding or the home screen.
 */
package com.alterio.heathrow.flight.search.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alterio.heathrow.intent.data.FlightType;
import com.alterio.heathrow.intent.data.FirebaseFlightType;
import com.alterio.heathrow.intent.data.FlightOperation;

import com.alterio.heathrow.R;
import com.alterio.heathrow.TransitionTimerActivity;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.flight.myflight.FlightViewItem;
import com.alterio.heathrow.flight.search.FlightSearchActivity;
import com.alterio.heathrow.fragment.NotificationSettingDialogFragment;
import com.alterio.heathrow.fragment.AlertDialogFragment;
import com.alterio.heathrow.intent.AddFlightResultSuccessIntent;
import com.alterio.heathrow.intent.FlightDetailsIntent;
import com.alterio.heathrow.intent.HomeIntent;
import com.alterio.heathrow.intent.SettingIntent;
import com.alterio.heathrow.onboarding.OnBoardingActivity;
import com.alterio.heathrow.service.ServiceUpdateFlightPopUpStatus;
import com.alterio.heathrow.util.FlightInfoStore;
import com.alterio.heathrow.util.Flier;
import com.alterio.heathrow.util.NetworkUtils;
import com.alterio.heathrow.view.FlightViewHolder;

import adapter.FlightListAdapter;

import app.analytics.AnalyticsLogger;

import com.alterio.heathrow.home.container.HomeTab;

import events.FlightListUpdatedEvent;

import com.alterio.heathrow.db.FlightInfoList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.alterio.heathrow.network.FlightRepository;

import com.alterio.heathrow.pref.HeathrowPreference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FlightSearchListFragment extends Fragment implements FlightSearchListContracts.View {
    /**
     * Milliseconds between marking the added flight in the list and running the follow-up steps in
     * onAddFlightSuccess.
     */
    public static final int DELAY_TIME_FOR_TICK_ICON_MARK = 1000;
    private static final String ARG_FLIGHT_STATUS = "argFlightStatus";
    private static final String ARG_PREVIOUS_FLIGHT_INFO = "argPreviousFlightInfo";
    private static final String ARG_PREVIOUS_OPERATION = "argPreviousOperation";
    private static final String ARG_PARAM_SOURCE = "Onboarding";
    public static final String TAG =
            FlightSearchListFragment.class.getCanonicalName();
    /**
     * A RESULT_OK reply to this request finishes the host activity in onActivityResult.
     */
    private static final int REQUEST_CODE_OPEN_FLIGHT_DETAILS = 1;
    private HeathrowPreference heathrowPreference;
    boolean mIsArrivalFlight = false;
    private FlightListAdapter mAdapter;
    private View mRootView;
    private Flier mFlier;
    /**
     * Pending one-shot timer from onAddFlightSuccess; onDestroy disposes it so its callback cannot
     * run after the fragment is gone.
     */
    private Disposable tickMarkTimer;

    /**
     * Field initialisers run in the constructor, so the presenter exists before onAttach hands it
     * its dependencies.
     */
    private final FlightSearchListContracts.Presenter mPresenter = new FlightSearchListPresenter(this,
            getLifecycle());

    @Override
    public void showError(int message) {
        showError(getString(message));
    }

    @Override
    public void showError(String message) {
        AlertDialogFragment.Companion.newMessage(message).showDialog(getParentFragmentManager());
    }

    @Override
    public void showError(int title, int message) {
        AlertDialogFragment.Companion.newTitleAndMessage(getString(title), getString(message)).showDialog(getParentFragmentManager());
    }

    @Override
    public void showError(int title, String message) {
        AlertDialogFragment.Companion.newTitleAndMessage(getString(title), message).showDialog(getParentFragmentManager());
    }

    @Override
    public void showError(String title, String message) {
        // A title equal to the connection time limit warning string is routed to the search
        // fragment's own dialog, and any other title gets a generic alert. The title must not be
        // null, and the host must be a FlightSearchActivity for the cast to succeed.
        if (title.equals(requireContext().getString(R.string.connection_time_limit_warning))) {

            FlightSearchActivity flightSearchActivity = (FlightSearchActivity) requireActivity();
            flightSearchActivity.flightSearchFragment.displayConnectionTimeLimitDialog(message);

        } else AlertDialogFragment.Companion.newTitleAndMessage(title, message).showDialog(getParentFragmentManager());
    }

    /**
     * Packs the arrival flag, the previous flight as a parcelable and the previous operation as a
     * serializable into arguments. onAttach, onCreateView and the click and success handlers read
     * them back from there.
     */
    public static FlightSearchListFragment newInstance(final boolean isArrivalFlight, FlightInfo flightInfo,
                                                       FlightOperation previousOperation) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FLIGHT_STATUS, isArrivalFlight);
        args.putParcelable(ARG_PREVIOUS_FLIGHT_INFO, flightInfo);
        args.putSerializable(ARG_PREVIOUS_OPERATION, previousOperation);
        FlightSearchListFragment fragment = new FlightSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reached only with a non-empty list, so an empty result leaves the root view as inflated and
     * posts no update event.
     */
    private void populateFlightList(FlightInfoList flightInfoList, boolean isArrivalFlight) {
        mAdapter.setFlightList(flightInfoList, isArrivalFlight);
        mRootView.setVisibility(View.VISIBLE);
        FlightInfoStore.getInstance().post(new FlightListUpdatedEvent());
    }

    /**
     * Re-enables window touches blocked by the add click, clears the adapter's adding state and
     * dismisses the loading flier shown by showAddFlightProgress.
     */
    @Override
    public void hideAddFlightProgress() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        mAdapter.resetAddingState();
        mFlier.dismissDeferred();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from flight details forwards its data to the host activity as the
        // result and closes the search flow. Other results get the default handling.
        if (requestCode == REQUEST_CODE_OPEN_FLIGHT_DETAILS && resultCode == Activity.RESULT_OK) {
            AddFlightResultSuccessIntent resultIntent = new AddFlightResultSuccessIntent(data);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs after the presenter reports a successful add. It marks the item as saved in the list at
     * once and defers the remaining steps by one second.
     */
    @Override
    public void onAddFlightSuccess(FlightInfo flightInfo, FlightOperation flightOperation,
                                   HeathrowPreference heathrowPreference) {
        ServiceUpdateFlightPopUpStatus serviceUpdateFlightPopUpStatus = new ServiceUpdateFlightPopUpStatus();
        flightInfo.isMyFlight = true;
        mAdapter.updateFlightItem(flightInfo);

        // The timer ticks on the computation scheduler, and the callback runs on the main thread,
        // where fragment and window access is needed.
        tickMarkTimer = Observable.timer(DELAY_TIME_FOR_TICK_ICON_MARK,
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    // Without arguments no status update or navigation happens, but touches are
                    // still restored below.
                    if (getArguments() != null) {
                        FlightInfo previousFlightInfo = getArguments().getParcelable(ARG_PREVIOUS_FLIGHT_INFO);
                        // Connecting and returning adds queue updates for both the previous and
                        // the new flight with flags false, true. Any other operation queues only
                        // the new flight with true, false.
                        if (flightOperation == FlightOperation.FLIGHT_CONNECTING ||
                                flightOperation == FlightOperation.FLIGHT_RETURNING) {

                            serviceUpdateFlightPopUpStatus.enqueueStatusUpdate(requireContext().getApplicationContext(),
                                    previousFlightInfo,
                                    false, true);
                            serviceUpdateFlightPopUpStatus.enqueueStatusUpdate(requireContext().getApplicationContext(), flightInfo,
                                    false,
                                    true);
                        } else {
                            serviceUpdateFlightPopUpStatus.enqueueStatusUpdate(requireContext().getApplicationContext(),
                                    flightInfo, true, false);
                        }
                        if (getActivity() != null) {
                            if (flightOperation == FlightOperation.FLIGHT_CONNECTING ||
                                    flightOperation == FlightOperation.FLIGHT_RETURNING) {
                                // Connecting and returning adds leave through onboarding or the My
                                // Flights tab instead of flight details.
                                showOnboarding(heathrowPreference);
                            } else {
                                flightInfo.isMyFlight = true;
                                // Other operations open flight details for result, so a RESULT_OK
                                // reply closes this flow through onActivityResult.
                                FlightDetailsIntent intent = new FlightDetailsIntent(requireContext(), flightInfo,
                                        previousFlightInfo,
                                        flightOperation, false,
                                        false,
                                        FlightType.NORMAL, true, FirebaseFlightType.SEARCH_FLIGHT, true);
                                startActivityForResult(intent, REQUEST_CODE_OPEN_FLIGHT_DETAILS);
                            }
                        }
                    }
                    // Clears the touch block from the add click whether or not navigation
                    // happened.
                    if (getActivity() != null) {
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                });
    }

    /**
     * Builds preferences and the flight repository from the application context. It passes them to
     * the presenter together with the host's analytics tracker and the previous flight and
     * operation from the arguments. Without arguments the presenter is never attached, and the
     * host must be a TransitionTimerActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Context applicationContext = context.getApplicationContext();
        heathrowPreference = new HeathrowPreference(applicationContext);
        FlightRepository flightRepository = new FlightRepository(applicationContext);
        Bundle flightSearchArgs = getArguments();
        if (flightSearchArgs != null) {
            FlightInfo flightInfo = flightSearchArgs.getParcelable(ARG_PREVIOUS_FLIGHT_INFO);
            AnalyticsLogger analyticsLogger = ((TransitionTimerActivity) requireActivity()).getFirebaseTracker();
            mPresenter.onAttach(analyticsLogger, heathrowPreference, flightRepository, flightInfo,
                    (FlightOperation) flightSearchArgs.getSerializable(ARG_PREVIOUS_OPERATION));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_flight_list, container, false);
        mFlier = new Flier(getActivity());
        if (getArguments() != null) {
            // The arrival flag defaults to false when it is absent.
            mIsArrivalFlight = getArguments().getBoolean(ARG_FLIGHT_STATUS, false);
        }

        RecyclerView rvFlightList = mRootView.findViewById(R.id.flight_list);
        rvFlightList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is set up only when an activity is attached. That activity must be a
        // FlightSearchActivity, whose stored search results seed the adapter.
        FlightSearchActivity activity = (FlightSearchActivity) getActivity();
        if (activity != null) {
            // Saved flights come back through searchInMyFlight into the adapter.
            mPresenter.getMyFlightsList();
            mAdapter = new FlightListAdapter(activity.getFlightSearchResultList(), mIsArrivalFlight);
            rvFlightList.setAdapter(mAdapter);
            mAdapter.setFlightItemListener(new FlightViewHolder.FlightClickListener() {
                @SuppressLint("UseRequireInsteadOfGet")
                @Override
                public void onAddFlightClick(FlightInfo item) {
                    // With no network, the search fragment shows its offline state and nothing is
                    // sent to the presenter.
                    if (!NetworkUtils.Companion.isNetworkAvailable(activity)) {
                        onNoInternetError();
                    } else {

                        // Disable the view for stopping the clicking on more then one flight
                        item.addedClickFlag = 1;
                        // Refreshing the row shows it as being added. The whole window then
                        // ignores touches until hideAddFlightProgress or the success timer clears
                        // the flag.
                        mAdapter.updateFlightItem(item);

                        Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        mPresenter.addFlight(item, isOnboardingComplete());
                    }
                }

                @Override
                public void onClick(FlightInfo item) {
                    if (getArguments() != null) {
                        FlightInfo previousFlightInfo = getArguments().getParcelable(ARG_PREVIOUS_FLIGHT_INFO);
                        FlightOperation flightOperation = (FlightOperation) getArguments()
                                .getSerializable(ARG_PREVIOUS_OPERATION);
                        // Connecting searches open details with a plain start, so no result comes
                        // back here. Every other operation uses startActivityForResult so that a
                        // RESULT_OK can close this flow.
                        if (flightOperation == FlightOperation.FLIGHT_CONNECTING) {
                            FlightDetailsIntent intent = new FlightDetailsIntent(activity, item,
                                    previousFlightInfo,
                                    FlightOperation.FLIGHT_CONNECTING, false, false, FlightType.NORMAL,
                                    true, FirebaseFlightType.SEARCH_FLIGHT, false);
                            startActivity(intent);
                        } else {
                            FlightDetailsIntent intent = new FlightDetailsIntent(requireContext(), item,
                                    previousFlightInfo,
                                    flightOperation, false, false, FlightType.NORMAL, true,
                                    FirebaseFlightType.SEARCH_FLIGHT, false);
                            startActivityForResult(intent, REQUEST_CODE_OPEN_FLIGHT_DETAILS);
                        }
                    }
                }
            });
        }

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending tick timer so its callback cannot touch the fragment or activity after
        // destruction.
        if (tickMarkTimer != null && !tickMarkTimer.isDisposed()) tickMarkTimer.dispose();

    }

    /**
     * Returns a screen label rather than a boolean. Onboarding status 3 gives "Search Flights",
     * and any other status gives ARG_PARAM_SOURCE.
     */
    private String isOnboardingComplete() {
        return (heathrowPreference.getOnboardingFlowStatus() == 3) ?
                "Search Flights" : ARG_PARAM_SOURCE;
    }

    @Override
    public void onNoInternetError() {
        FlightSearchActivity flightSearchActivity = (FlightSearchActivity) requireActivity();
        flightSearchActivity.flightSearchFragment.onNoInternetError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The contract gives the presenter's onResume no lifecycle annotation, unlike onPause, so
        // it is called here by hand on each resume.
        mPresenter.onResume();
    }

    @Override
    public void searchInMyFlight(List<FlightViewItem> flightViewItemList) {
        mAdapter.setMyFlights(flightViewItemList, mIsArrivalFlight);
    }

    @Override
    public void showAddFlightErrorWhenNotificationOff() {
        // Only the positive button acts, opening settings if the fragment still has a context.
        NotificationSettingDialogFragment.Companion.showWithListener(getChildFragmentManager(), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (getContext() != null) {
                    Intent intent = new SettingIntent(getContext());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showAddFlightProgress() {
        mFlier.showAnimated(true, 2, getResources().getString(R.string.text_loading_add_to_my_flights), true);
    }

    @Override
    public void showFlightList(FlightInfoList flightInfoList, boolean isArrivalFlight) {
        // Empty results are ignored, leaving the adapter and the root view unchanged.
        if (!flightInfoList.isEmpty()) populateFlightList(flightInfoList, isArrivalFlight);
    }

    /**
     * Called after a connecting or returning add. A status other than 3 opens OnBoardingActivity
     * with CLEAR_TOP and finishes this activity, while status 3 goes to My Flights.
     */
    void showOnboarding(HeathrowPreference heathrowPreference) {
        if (heathrowPreference.getOnboardingFlowStatus() != 3) {
            Intent onboardingGuideIntent =
                    new Intent(getActivity(), OnBoardingActivity.class);
            onboardingGuideIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(onboardingGuideIntent);
            getActivity().finish();
        } else {
            startMyFlightsActivity();
        }
    }

    /**
     * Opens the home screen on the My Flights tab with CLEAR_TOP and then finishes this activity,
     * so back does not return to the search results.
     */
    void startMyFlightsActivity() {
        Intent myFlightIntent =
                new HomeIntent(getActivity(), HomeTab.MY_FLIGHT);
        myFlightIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myFlightIntent);
        getActivity().finish();
    }

}
