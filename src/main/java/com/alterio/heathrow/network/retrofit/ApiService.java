/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method's annotations give
 * the verb, the relative path and where each argument goes: a path segment, a query, a header, a
 * form field or a JSON body. Its return type says how the reply is parsed. Every rewards call
 * returns a Single and every other call an Observable, and with Retrofit's RxJava adapter the
 * request only runs when subscribed. Results wrapped in Response keep the status code and headers
 * as well as the body.
 */
package com.alterio.heathrow.network.retrofit;

import com.alterio.heathrow.banner.Banners;
import com.alterio.heathrow.json.AccountSummary;
import com.alterio.heathrow.json.ActiveTerminalsModelRequest;
import com.alterio.heathrow.locuslab.Shop;
import com.alterio.heathrow.json.AdditionalservicesResponse;
import com.alterio.heathrow.json.Airline;
import com.alterio.heathrow.json.Airport;
import com.alterio.heathrow.json.AirportGuide;
import com.alterio.heathrow.json.AppConfigurationDataClass;
import com.alterio.heathrow.json.BasicAccount;
import com.alterio.heathrow.json.Cms;
import com.alterio.heathrow.json.EmergencyMessageCount;
import com.alterio.heathrow.json.EmergencyMessages;
import com.alterio.heathrow.json.Flight;
import com.alterio.heathrow.json.FlightConnection;
import com.alterio.heathrow.json.FlightConnectionRequest;
import com.alterio.heathrow.json.FlightContentResponseDTO;
import com.alterio.heathrow.json.FlightRequestParams;
import com.alterio.heathrow.json.Flights;
import com.alterio.heathrow.json.HeathrowGeofence;
import com.alterio.heathrow.json.HomeScreenDTO;
import com.alterio.heathrow.json.JoinHR;
import com.alterio.heathrow.json.NotificationCentreResponse;
import com.alterio.heathrow.json.OptOutResponse;
import com.alterio.heathrow.json.PermissionsModelRequest;
import com.alterio.heathrow.json.PermissionsModelResponse;
import com.alterio.heathrow.json.RewardAuthenticity;
import com.alterio.heathrow.json.RewardTransactionResponse;
import com.alterio.heathrow.json.UserJourneyResponse;
import com.alterio.heathrow.json.WeatherForeCast;
import com.alterio.heathrow.json.PrivateTransportResponse;
import com.alterio.heathrow.json.TrainTimetable;
import com.alterio.heathrow.json.TripPlannerLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's backend API (Retrofit). Paths are relative to the base URL of ApiServiceBuilder.
 */
public interface ApiService {
    // Flights
    @GET("flights/{type}")
    Observable<Flights> getFlightsPage(@Path("type") String type, @Query("page") int page, @Query("pageSize") int pageSize,
                                       @Query("venue") String venue, @Query("filter") String filter);

    /**
     * Retrofit leaves out any query whose String value is null, so only the given search criteria
     * are sent. pageSize, page and includeCodeShares are primitives and are always sent.
     */
    @GET("flights/{type}/search")
    Observable<Flights> searchFlightsPage(@Path("type") String type, @Query("date") String date,
                                          @Query("flightNumber") String flightNumber, @Query("flightName") String flightName,
                                          @Query("searchTerm") String searchTerm, @Query("filter") String filter,
                                          @Query("pageSize") int pageSize, @Query("page") int page,
                                          @Query("includeCodeShares") boolean includeCodeShares);

    /**
     * flightNumber and date become path segments, so neither may be null; Retrofit rejects a null
     * path value.
     */
    @GET("flight/{flightNumber}/{date}")
    Observable<Flight> getFlightCard(@Path("flightNumber") String flightNumber, @Path("date") String date,
                                     @Query("direction") String direction, @Query("cardDesignType") String cardDesignType);

    /**
     * Asks for several flights in one POST, with FlightRequestParams serialised as the JSON body
     * by Retrofit's converter.
     */
    @POST("flights/summaries")
    Observable<Flights> searchFlights(@Body FlightRequestParams params);

    @GET("boardingpass")
    Observable<Flight> getFlightByBoardingPass(@Query("uuid") String uuid, @Query("barcode") String barcode);

    /**
     * Same endpoint as getConnection, without the registrationId query.
     */
    @GET("connections")
    Observable<FlightConnection> getFlightConnection(@Query("arrivalFlight") String arrivalFlight, @Query("arrivalDate") String arrivalDate,
                                                     @Query("departureFlight") String departureFlight, @Query("departureDate") String departureDate);

    /**
     * Adds registrationId to the query; when it is null it is left out of the URL.
     */
    @GET("connections")
    Observable<FlightConnection> getConnection(@Query("arrivalFlight") String arrivalFlight, @Query("arrivalDate") String arrivalDate,
                                               @Query("departureFlight") String departureFlight, @Query("departureDate") String departureDate,
                                               @Query("registrationId") String registrationId);

    /**
     * Posts many connections at once and reads the reply as a JSON array of FlightConnection.
     */
    @POST("connections/layovers")
    Observable<ArrayList<FlightConnection>> getFlightConnections(@Body FlightConnectionRequest request);

    @GET("flightcontent")
    Observable<FlightContentResponseDTO.FlightContentResponse> getFlightContent();

    /**
     * Conditional GET: the header carries the caller's last-modified text and is left out when
     * null. The Response wrapper keeps the status code, so an unchanged reply can be told apart
     * from a new list.
     */
    @GET("airlines")
    Observable<Response<Airline.Airlines>> getAirlines(@Header("If-Modified-Since") String lastModified);

    /**
     * Same conditional scheme as getAirlines, for the airport list.
     */
    @GET("airports")
    Observable<Response<Airport.Airports>> getAirports(@Header("If-Modified-Since") String lastModified);

    // Door-to-gate journey
    @GET("journey")
    Observable<UserJourneyResponse> fetchUserJourney();

    @GET("journey/default")
    Observable<UserJourneyResponse> fetchUserJourneyDefault();

    @GET("journey/status")
    Observable<UserJourneyResponse> fetchUserJourneyByStatus();

    @GET("journey/timed")
    Observable<UserJourneyResponse> fetchUserJourneyTimed();

    /**
     * The location-based journey variants below take the same five query values; each null value
     * is dropped from the URL.
     */
    @GET("journey/location")
    Observable<UserJourneyResponse> fetchUserJourneyByLocation(@Query("terminal") String terminal, @Query("flightDate") String flightDate,
                                                               @Query("latitude") String latitude, @Query("longitude") String longitude,
                                                               @Query("floorId") String floorId);

    @GET("journey/once")
    Observable<UserJourneyResponse> fetchUserJourneyOnce(@Query("terminal") String terminal, @Query("flightDate") String flightDate,
                                                         @Query("latitude") String latitude, @Query("longitude") String longitude,
                                                         @Query("floorId") String floorId);

    @GET("journey/gate")
    Observable<UserJourneyResponse> fetchUserJourneyByGate(@Query("terminal") String terminal, @Query("flightDate") String flightDate,
                                                           @Query("latitude") String latitude, @Query("longitude") String longitude,
                                                           @Query("floorId") String floorId);

    @GET("journey/floor")
    Observable<UserJourneyResponse> fetchUserJourneyByFloor(@Query("terminal") String terminal, @Query("flightDate") String flightDate,
                                                            @Query("latitude") String latitude, @Query("longitude") String longitude,
                                                            @Query("floorId") String floorId);

    @GET("guides/{module}")
    Observable<HomeScreenDTO.GuideList> getGuides(@Path("module") String journeyModule);

    // Airport content
    @GET("airportguides")
    Observable<AirportGuide.AirportGuides> getAirportGuides();

    /**
     * Same conditional header scheme as getAirlines, for the banners.
     */
    @GET("banners")
    Observable<Response<Banners>> getBanners(@Header("If-Modified-Since") String lastModified);

    /**
     * Unlike the other conditional calls, the header takes a long, which Retrofit sends as its
     * decimal text, so 12345 goes out as "12345". Being a primitive, it is always sent.
     */
    @GET("cms")
    Observable<Response<List<Cms>>> getCms(@Header("If-Modified-Since") long ifModifiedSince);

    /**
     * The reply is not parsed into a model but handed over raw as a ResponseBody, which the caller
     * must read and close.
     */
    @GET("cms/text")
    Observable<ResponseBody> getCmsText(@Query("key") String key);

    @GET("terminals")
    Observable<ArrayList<ActiveTerminalsModelRequest>> getActiveTerminals();

    /**
     * A null category leaves the filter out of the query.
     */
    @GET("shops")
    Observable<Shop.ShopList> getShops(@Query("category") String category);

    @GET("services")
    Observable<AdditionalservicesResponse> getAdditionalServices();

    @GET("weather")
    Observable<WeatherForeCast> getWeatherForecast();

    @GET("alerts")
    Observable<EmergencyMessages> getEmergencyMessages(@Query("registrationId") String registrationId);

    @GET("alerts/count")
    Observable<EmergencyMessageCount> getEmergencyMessageCount(@Query("registrationId") String registrationId);

    @GET("notifications")
    Observable<ArrayList<NotificationCentreResponse>> getNotificationCentreList(@Query("registrationId") String registrationId);

    /**
     * messageId is a path segment, so it must not be null.
     */
    @GET("notifications/{messageId}")
    Observable<NotificationCentreResponse> getNotificationCentre(@Path("messageId") String messageId);

    @GET("configuration")
    Observable<AppConfigurationDataClass.AppConfiguration> getAppConfiguration();

    @GET
    Observable<String> getText(@Url String url);

    // Devices, subscriptions, permissions
    @FormUrlEncoded
    @POST("devices")
    Observable<ResponseBody> registerDevice(@Field("registrationId") String registrationId, @Field("uuid") String uuid,
                                            @Field("osVersion") String osVersion);

    /**
     * This PUT and the DELETE below share one path and switch the device's subscription on and
     * off; uuid goes in the query.
     */
    @PUT("devices/{registrationId}/subscription")
    Observable<ResponseBody> enableSubscription(@Path("registrationId") String registrationId, @Query("uuid") String uuid);

    @DELETE("devices/{registrationId}/subscription")
    Observable<ResponseBody> disableSubscription(@Path("registrationId") String registrationId, @Query("uuid") String uuid);

    @GET("devices/{registrationId}/optout")
    Observable<OptOutResponse> getOptOutStatus(@Path("registrationId") String registrationId, @Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("subscriptions")
    Observable<ResponseBody> subscribeFlight(@Field("registrationId") String registrationId, @Field("uuid") String uuid,
                                             @Field("osVersion") String osVersion, @Field("flightNumber") String flightNumber,
                                             @Field("flightDate") String flightDate);

    @GET("subscriptions")
    Observable<ResponseBody> getSubscriptions(@Query("registrationId") String registrationId, @Query("uuid") String uuid,
                                              @Query("osVersion") String osVersion);

    /**
     * Retrofit gives a DELETE no request body, so the flight is named in the query instead of a
     * form as in subscribeFlight.
     */
    @DELETE("subscriptions")
    Observable<ResponseBody> unsubscribeFlight(@Query("registrationId") String registrationId, @Query("flightNumber") String flightNumber,
                                               @Query("flightDate") String flightDate);

    /**
     * fromNotification and notificationType are primitives, so they are always sent, as true/false
     * and as a decimal number.
     */
    @FormUrlEncoded
    @POST("sessions")
    Observable<ResponseBody> postAxiomSession(@Field("registrationId") String registrationId, @Field("uuid") String uuid,
                                              @Field("osVersion") String osVersion, @Field("fromNotification") boolean fromNotification,
                                              @Field("notificationType") int notificationType);

    @FormUrlEncoded
    @POST("forms")
    Observable<Response<ResponseBody>> postData(@FieldMap Map<String, String> fields);

    /**
     * Same path as getPermissionsByType; since null queries are left out, the two differ only in
     * whether registrationId is sent.
     */
    @GET("permissions")
    Observable<ArrayList<PermissionsModelRequest>> getPermissions(@Query("registrationId") String registrationId, @Query("uuid") String uuid,
                                                                  @Query("type") String type);

    @GET("permissions")
    Observable<ArrayList<PermissionsModelRequest>> getPermissionsByType(@Query("uuid") String uuid, @Query("type") String type);

    /**
     * The answers go as a JSON array in the body, the device ids go in the query, and the reply is
     * read as a String.
     */
    @POST("permissions")
    Observable<String> submitPermissions(@Query("registrationId") String registrationId, @Query("uuid") String uuid,
                                         @Body ArrayList<PermissionsModelResponse> answers);

    // Location
    @GET("geofences")
    Observable<List<HeathrowGeofence>> getGeofences();

    /**
     * Sends the same three form fields as sendTrackerRequest, to a different path.
     */
    @FormUrlEncoded
    @POST("geofences/transitions")
    Observable<ResponseBody> trackGeofenceTransition(@Field("uuid") String uuid, @Field("locationName") String locationName,
                                                     @Field("enter") boolean enter);

    @FormUrlEncoded
    @POST("trackers")
    Observable<ResponseBody> sendTrackerRequest(@Field("uuid") String uuid, @Field("locationName") String locationName,
                                                @Field("enter") boolean enter);

    // Rewards
    @GET("rewards/accounts/{accountId}/summary")
    Single<AccountSummary> getAccountSummary(@Path("accountId") String accountId);

    /**
     * cookies is sent unchanged as the Cookie header, so the caller supplies the whole name=value
     * list.
     */
    @GET("rewards/transactions")
    Single<RewardTransactionResponse> getRewardTransactions(@Header("Cookie") String cookies);

    /**
     * The secret goes in its own header and the login details as the JSON body. The Response keeps
     * status and headers, not only the account.
     */
    @POST("rewards/accounts/{accountId}/login")
    Single<Response<BasicAccount>> authenticateAccount(@Path("accountId") String accountId, @Header("X-Account-Secret") String accountSecret,
                                                       @Body RewardAuthenticity authenticity);

    /**
     * Follows the same form-map rules as postData, but as a Single that emits once.
     */
    @FormUrlEncoded
    @POST("rewards/forms")
    Single<Response<ResponseBody>> submitForm(@FieldMap Map<String, String> fields);

    /**
     * Returns a Single that gives one response or one error, not a stream.
     */
    @POST("rewards/members")
    Single<Response<ResponseBody>> joinRewards(@Body JoinHR joinHR);

    // Transport
    @GET("transport/private")
    Observable<PrivateTransportResponse> getPrivateTransport(@Query("direction") String direction, @Query("postcode") String postcode,
                                                             @Query("lat") String lat, @Query("lon") String lon);

    /**
     * A null query leaves the parameter out of the URL.
     */
    @GET("transport/locations")
    Observable<TripPlannerLocation.TripPlannerLocationList> searchTripLocations(@Query("query") String query);

    /**
     * departure is always sent, as true or false; terminal is left out when null.
     */
    @GET("transport/trains/{service}")
    Observable<TrainTimetable> getTrainTimetable(@Path("service") String service, @Query("terminal") String terminal,
                                                 @Query("departure") boolean departure);
}
