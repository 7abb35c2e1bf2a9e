package com.adobe.marketing.mobile;

import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Public class exposing the API of the Places extension.
 */
public class Places {

    private final static String TAG = "Places";
    /**
     * Set only by registerExtension. While it is null, every API call except getVersion logs an
     * error and returns without invoking its callback.
     */
    private static PlacesCore core = null;

    /**
     * URLs pointing to API documentation for the Mobile SDKs.
     */
    private static final String CONFIGURE_DOC_URL = "https://aep-sdks.gitbook.io/docs/using-mobile-extensions/mobile-core/configuration/configuration-api-reference#configurewithappid";
    private static final String REGISTER_DOC_URL = "https://docs.adobe.com/content/help/en/places/using/places-ext-aep-sdks/places-extension/places-extension.html#register-places-mobile-core";

    /**
     * URLs pointing to API documentation for the Places SDK.
     */

    private static final String NEARBY_POI_DOC_URL = "https://docs.adobe.com/help/en/places/using/configure-places-with-sdk/places-extension/places-api-reference.html#getnearbypointsofinterest-android";
    private static final String GEOFENCE_EVENT_DOC_URL = "https://docs.adobe.com/help/en/places/using/configure-places-with-sdk/places-extension/places-api-reference.html#processgeofencingevent-android";
    private static final String GEOFENCE_DOC_URL = "https://docs.adobe.com/help/en/places/using/configure-places-with-sdk/places-extension/places-api-reference.html#processgeofence-android";
    private static final String CURRENT_POI_DOC_URL = "https://docs.adobe.com/help/en/places/using/configure-places-with-sdk/places-extension/places-api-reference.html#getcurrentpointsofinterest-android";

    /**
     * Requests the POIs associated with the current location.
     *
     * @param callback receives the POIs; the call is ignored if it is null or if the Places extension is not initialized.
     */
    public static void getCurrentPointsOfInterest(final AdobeCallback<List<PlacesPOI>> callback) {
        // Checked before initialization, so a null callback is logged at debug level rather than
        // as an initialization error.
        if (callback == null) {
            Log.debug(TAG, "Ignoring call to getCurrentPointsOfInterest (callback is null). For more details refer to " + CURRENT_POI_DOC_URL);
            return;
        }
        if (!isInitialized()) {
            return;
        }
        core.getCurrentPointsOfInterest(callback);
    }

    /**
     * Updates callback with the last known location.
     * <p>
     * If there is no location available, the callback is invoked with a null value.
     * </p>
     *
     * @param callback The callback receiving the location. Not invoked if the Places extension is not initialized.
     */
    public static void getLastKnownLocation(final AdobeCallback<Location> callback) {
        // When not initialized, the callback is never invoked, not even with null.
        if (!isInitialized()) {
            return;
        }
        core.getLastKnownLocation(
                previousLocation -> {
                    if (previousLocation == null) {
                        callback.call(null);
                    } else {
                        // Only latitude and longitude are copied. Accuracy, time and the other
                        // fields keep their defaults.
                        Location location = new Location("com.adobe.places.lastknownlocation");
                        location.setLatitude(previousLocation.getLatitude());
                        location.setLongitude(previousLocation.getLongitude());
                        callback.call(location);
                    }
                }
        );
    }

    /**
     * Update callback with nearby <code>PlacesPOI</code> data associated with the provided <code>location</code>.
     * <p>
     * On error, the error is logged and the callback is invoked with an empty list.
     * </p>
     *
     * @param location  The <code>android.location.Location</code> associated with the nearby <code>PlacesPOI</code> data
     * @param radius    Search radius distance from the provided location
     * @param poiOrNull The callback receiving the list of nearby <code>PlacesPOIs</code>; may be null
     */
    public static void getNearbyPointsOfInterest(final Location location, final int radius, final AdobeCallback<List<PlacesPOI>> poiOrNull) {
        if (!isInitialized()) {
            return;
        }

        // location must be non-null, because toGpsLocation reads it directly. Results go straight
        // to poiOrNull. On error the warning is logged and, if poiOrNull is present, an empty list
        // is passed instead of null.
        core.getNearbyPointsOfInterest(
                toGpsLocation(location),
                radius,
                poiOrNull,
                requestError -> {
                    Log.warning(TAG, "Error occurred in fetching the nearbyPointsOfInterest :" + requestError.toString() + ". For more details refer to " + NEARBY_POI_DOC_URL);
                    if (poiOrNull != null)
                        poiOrNull.call(new ArrayList<>());
                }
        );
    }

    /**
     * Update callback with nearby <code>PlacesPOI</code> data associated with the provided <code>location</code>,
     * reporting errors to a separate callback.
     *
     * @param location           The <code>android.location.Location</code> associated with the nearby <code>PlacesPOI</code> data
     * @param radius             Search radius distance from the provided location
     * @param poiOrNull          The callback receiving the list of nearby <code>PlacesPOIs</code>
     * @param placesRequestError The callback receiving a <code>PlacesRequestError</code>
     */
    public static void getNearbyPointsOfInterestWithErrorCallback(final Location location, final int radius, final AdobeCallback<List<PlacesPOI>> poiOrNull, final AdobeCallback<PlacesRequestError> placesRequestError) {
        if (!isInitialized()) {
            return;
        }

        // Unlike getNearbyPointsOfInterest, errors are passed to placesRequestError rather than
        // being logged here.
        core.getNearbyPointsOfInterest(
                toGpsLocation(location),
                radius,
                poiOrNull,
                placesRequestError
        );
    }

    /**
     * Resets the Places extension.
     */
    public static void reset() {
        if (!isInitialized()) {
            return;
        }
        core.reset();
    }

    /**
     * Handle the provided <code>geofence</code>.
     *
     * @param geofence       a <code>Geofence</code> where the <code>transitionType</code> is one of
     *                       {@link Geofence#GEOFENCE_TRANSITION_ENTER}
     *                       or {@link Geofence#GEOFENCE_TRANSITION_EXIT}
     * @param transitionType the geofence transition type as defined in {@link Geofence}
     * @see #processGeofenceEvent(GeofencingEvent)
     */
    public static void processGeofence(final Geofence geofence, final int transitionType) {
        if (!isInitialized()) {
            return;
        }

        // Only enter and exit are forwarded. Dwell and any other value map to "none" and the call
        // is dropped.
        String eventType = transitionName(transitionType);

        if ("none".equals(eventType)) {
            Log.debug(TAG, "Ignoring call to processGeofence (transitionType is unknown). For more details refer to " + GEOFENCE_DOC_URL);
            return;
        }

        // Wrapped in a one-item list so a single geofence takes the same conversion path as a
        // geofencing event.
        ArrayList<Geofence> geofenceList = new ArrayList<Geofence>();
        geofenceList.add(geofence);

        List<EventData> geofenceEventDataList = toEventData(geofenceList, eventType);

        if (geofenceEventDataList == null || geofenceEventDataList.isEmpty()) {
            Log.debug(TAG, "No valid Places region found for the provided Geofence. For more details refer to " + GEOFENCE_DOC_URL);
            return;
        }
        core.processGeofenceEvent(geofenceEventDataList);
    }

    /**
     * Handle the provided <code>geofencingEvent</code>.
     *
     * @param geofencingEvent a <code>GeofencingEvent</code> which contains one or more triggering <code>Geofence</code>s
     */
    public static void processGeofenceEvent(final GeofencingEvent geofencingEvent) {
        if (!isInitialized()) {
            return;
        }
        // Checked first, so an event with an error is dropped before its transition or geofences
        // are read.
        if (geofencingEvent.hasError()) {
            Log.warning(TAG, "Ignoring call to processGeofenceEvent (provided geofencingEvent has an error: " + geofencingEvent.getErrorCode() + " ). For more details refer to " + GEOFENCE_EVENT_DOC_URL);
            return;
        }

        String eventType = transitionName(geofencingEvent.getGeofenceTransition());

        if ("none".equals(eventType)) {
            Log.debug(TAG, "Ignoring call to processGeofenceEvent (transition type of geofencingEvent is unknown). For more details refer to " + GEOFENCE_EVENT_DOC_URL);
            return;
        }

        List<EventData> geofenceEventDataList = toEventData(geofencingEvent.getTriggeringGeofences(), eventType);

        if (geofenceEventDataList == null || geofenceEventDataList.isEmpty()) {
            Log.debug(TAG, "No valid Places region found for the provided GeofenceEvent. For more details refer to " + GEOFENCE_EVENT_DOC_URL);
            return;
        }
        core.processGeofenceEvent(geofenceEventDataList);
    }

    /**
     * Registers the Places extension with the Mobile SDK
     *
     * @throws InvalidInitException if the function is called when the Mobile SDK is not correctly initialized
     */
    public static void registerExtension() throws InvalidInitException {
        // Without a core instance there is no event hub to attach to, so registration fails at
        // once.
        Core mobileCore = MobileCore.getCore();
        if (mobileCore == null) {
            Log.error(
                    TAG, "Unable to register Places since MobileCore is not initialized properly. For more details refer to " + CONFIGURE_DOC_URL
            );
            throw new InvalidInitException();
        }
        // Any constructor failure becomes InvalidInitException, and the assignment does not
        // happen, so core keeps its previous value.
        try {
            // Calling again replaces an already registered instance.
            core = new PlacesCore(mobileCore.eventHub, new PlacesModuleDetails());
        } catch (Exception e) {
            Log.error(TAG, "Unable to register Places since MobileCore is not initialized properly. Exception: " + e.getLocalizedMessage());
            throw new InvalidInitException();
        }
    }

    /**
     * API function to update the location-services authorization status in the Places extension.
     *
     * @param authStatus the <code>PlacesAuthorizationStatus</code>
     */
    public static void updateAuthorizationStatus(final PlacesAuthorizationStatus authStatus) {
        if (!isInitialized()) {
            return;
        }
        core.updateAuthorizationStatus(authStatus);
    }

    /**
     * API function to return the current version of the extension.
     *
     * @return string representing the current version of extension
     */
    public static String getVersion() {
        return "1.4.2";
    }

    /**
     * Checks the initialization status of the Places SDK and logs an error if it is not initialized.
     *
     * @return <code>true</code> if Places is initialized, <code>false</code> otherwise
     */
    private static boolean isInitialized() {
        // Logs on every call made while core is null, not only the first.
        if (core == null) {
            Log.error(TAG, "Places not initialized. Is Adobe Places extension registered with MobileCore? For more details refer to " + REGISTER_DOC_URL);
            return false;
        }
        return true;
    }

    /**
     * Returns a <code>String</code> based on the given <code>transitionType</code>, where
     * geofence transition {@link Geofence#GEOFENCE_TRANSITION_ENTER} is translated to "entry",
     * geofence transition {@link Geofence#GEOFENCE_TRANSITION_EXIT} is translated to "exit",
     * and everything else is translated as "none"
     *
     * @param transitionType - the <code>int</code> geofence transition type
     * @return The transition name as a <code>String</code>
     */
    private static String transitionName(final int transitionType) {
        // For example, ENTER gives "entry", EXIT gives "exit", and DWELL or an unknown value gives
        // "none".
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "entry";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "exit";
            default:
                return "none";
        }
    }

    /**
     * Converts the provided <code>location</code> to <code>PlacesGpsLocation</code>
     *
     * @param location An <code>android.location.Location</code> object
     * @return The converted <code>PlacesGpsLocation</code>
     */
    private static PlacesGpsLocation toGpsLocation(final Location location) {
        // Accuracy, altitude and speed are copied as well. Bearing and time are not carried over.
        PlacesGpsLocation placesGpsLocation = new PlacesGpsLocation(location.getLatitude(), location.getLongitude());
        placesGpsLocation.setAccuracy(location.getAccuracy());
        placesGpsLocation.setAltitude(location.getAltitude());
        placesGpsLocation.setSpeed(location.getSpeed());

        return placesGpsLocation;
    }

    /**
     * Converts a given list of <code>Geofence</code> objects into a list of <code>EventData</code> objects.
     *
     * @param geofenceList A list of <code>Geofence</code> objects,
     *                     which is to be converted into a list of <code>EventData</code> objects.
     * @param name         <code>String</code> representing the geofence transition name.
     * @return The list of <code>EventData</code> objects that contains only the region id and geofence transition.
     */
    private static List<EventData> toEventData(final List<Geofence> geofenceList, final String name) {
        // A null list gives an empty list and null entries are skipped, so the result may be
        // empty.
        List<EventData> eventDataList = new ArrayList<>();

        if (geofenceList == null) {
            return eventDataList;
        }

        for (Geofence geofence : geofenceList) {
            if (geofence == null) {
                continue;
            }
            EventData eventData = new EventData();
            // Each entry carries only the geofence request id as the region id, plus the
            // transition name.
            eventData.putString("regionid", geofence.getRequestId());
            eventData.putString("regioneventtype", name);

            eventDataList.add(eventData);
        }

        return eventDataList;
    }

    // Private constructor
    private Places() {
    }
}
