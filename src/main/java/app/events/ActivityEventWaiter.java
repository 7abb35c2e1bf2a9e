/*
 * Lets a caller block until activity events arrive. The constructor registers the instance with
 * the shared EventsObservable. Each onEvent call first runs and discards every one-shot
 * PendingEvent of the matching type, then enqueues the event in a bounded queue. nextEvent and
 * awaitEventType take events from that queue with timeouts and throw RuntimeException on a timeout
 * or an interruption. stopObserving unregisters the instance from the observable.
 */
package app.events;

import com.salesforce.androidsdk.util.EventsObservable;
import com.salesforce.androidsdk.util.EventsObservable.Event;
import com.salesforce.androidsdk.util.EventsObservable.EventType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class ActivityEventWaiter implements ActivityEventListener {

    /**
     * One-shot handlers; each is removed after the first event of its type. Reads and writes hold
     * this instance's lock.
     */
    private Set<PendingEvent> pendingEvents = new HashSet<>();
    private BlockingQueue<Event> events = new ArrayBlockingQueue<>(10);

    public ActivityEventWaiter() {
        EventsObservable.get().registerObserver(this);
    }

    @Override
    public synchronized void onEvent(Event event) {
        // Matches are collected here and removed afterwards, because removing from the set inside
        // the for-each loop would throw ConcurrentModificationException.
        List<PendingEvent> removedPendings = new ArrayList<>();
        for (PendingEvent pending : pendingEvents) {
            if (pending.getEventType() == event.getType()) {
                pending.handleEvent(event);
                removedPendings.add(pending);
            }
        }
        pendingEvents.removeAll(removedPendings);
        // When the queue already holds 10 events, this event is dropped without error, even though
        // matching pending handlers have already run.
        events.offer(event);
    }

    public void clear() {
        events.clear();
    }

    public Event nextEvent() {
        try {
            // Blocks for up to 30 seconds.
            Event event = events.poll(30, TimeUnit.SECONDS);
            if (event == null) {
                throw new RuntimeException("Failure ** Timeout waiting for an event ");
            }
            return event;
        } catch (InterruptedException e) {
            throw new RuntimeException("Was interupted waiting for activity event");
        }
    }

    public boolean isEmpty() {
        return events.peek() == null;
    }

    public synchronized void addPending(PendingEvent pending) {
        this.pendingEvents.add(pending);
    }

    public void stopObserving() {
        EventsObservable.get().unregisterObserver(this);
    }

    public Event awaitEventType(EventType eventType, int timeoutMs) {
        long start = System.currentTimeMillis();
        long timeRemaining = timeoutMs;
        while (timeRemaining > 0) {
            try {
                Event event = events.poll(timeRemaining, TimeUnit.MILLISECONDS);
                // Events of other types are taken off the queue and lost.
                if (event != null && event.getType() == eventType) {
                    return event;
                }
            } catch (InterruptedException e) {
                throw new RuntimeException("Was interupted waiting for activity event");
            }
            // The remaining time comes from elapsed wall-clock time. With timeoutMs 1000 and a
            // non-matching event consumed after 300 ms, the next poll waits at most 700 ms.
            timeRemaining = timeoutMs - (System.currentTimeMillis() - start);
        }
        throw new RuntimeException( "Failure ** Timeout waiting for an event ");
    }

    public static abstract class PendingEvent {
        private EventType eventType;

        public PendingEvent(EventType eventType) {
            this.eventType = eventType;
        }

        public EventType getEventType() {
            return eventType;
        }

        public abstract void handleEvent(Event e);
    }
}
