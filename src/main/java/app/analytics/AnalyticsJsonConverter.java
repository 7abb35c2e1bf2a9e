/*
 * Declares a single conversion that turns an analytics model object into a JSONObject.
 */
package app.analytics;

import org.json.JSONObject;

public interface AnalyticsJsonConverter {
    JSONObject toJson(com.salesforce.androidsdk.analytics.model.b_2 model);
}
