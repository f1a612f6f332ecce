package com.calverex.smart.statapi;

import com.calverex.smart.android.common.utils.L;

import java.util.Map;

import unnamed.BaseService;

/**
 * The app's usage events (an event id, with optional values). There is no analytics server here:
 * each event is written to the app's log under the tag "Stat"; in debug mode with its values.
 */
public class StatService extends BaseService {

    private static final String TAG = "Stat";
    private volatile boolean debug;

    public void event(String eventId) {
        event(eventId, null);
    }

    public void event(String eventId, Map<String, ?> values) {
        if (eventId == null) return;
        L.i(TAG, debug && values != null ? eventId + " " + values : eventId);
    }

    public void M1(String eventId) {
        event(eventId, null);
    }

    public void N1(String eventId, Map<String, ?> values) {
        event(eventId, values);
    }

    public void onEvent(String eventId, Map<String, ?> values) {
        event(eventId, values);
    }

    public void logEvent(String eventId, Map<String, ?> values) {
        event(eventId, values);
    }

    public void reportEvent(String eventId) {
        event(eventId, null);
    }

    public void reportEvent(String eventId, Map<String, ?> values) {
        event(eventId, values);
    }

    public void sendEvent(String eventId) {
        event(eventId, null);
    }

    public void sendEvent(String eventId, Map<String, ?> values) {
        event(eventId, values);
    }

    public void trackEvent(String eventId) {
        event(eventId, null);
    }

    public void trackEventWithParams(String eventId, Map<String, ?> values) {
        event(eventId, values);
    }

    /** A timed event starts: logged with its identifier (a web page's performance track). */
    public void beginTrack(String eventId, String identifier, Map<String, ?> attributes, Map<String, ?> infos) {
        L.i(TAG, debug && attributes != null ? "begin " + eventId + " " + identifier + " " + attributes
                : "begin " + eventId + " " + identifier);
    }

    /** The timed event of the identifier ends. */
    public void endTrack(String identifier, Map<String, ?> attributes, Map<String, ?> infos) {
        L.i(TAG, debug && attributes != null ? "end " + identifier + " " + attributes : "end " + identifier);
    }

    /** The timed event of the identifier is kept open with more attributes. */
    public void stashTrack(String identifier, Map<String, ?> attributes, Map<String, ?> infos) {
        L.i(TAG, debug && attributes != null ? "stash " + identifier + " " + attributes : "stash " + identifier);
    }

    public void setDebug(boolean on) {
        debug = on;
    }

    public void setDebugMode(boolean on) {
        debug = on;
    }
}
