/*
 * Callback through which an events observable delivers each event to a listener.
 */
package app.events;

import com.salesforce.androidsdk.util.EventsObservable.Event;

public interface ActivityEventListener {
    void onEvent(Event event);
}
