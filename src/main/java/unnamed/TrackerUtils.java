package unnamed;

import com.calverex.smart.android.common.utils.L;

import java.util.Map;

/**
 * Usage events of the family pages. No statistics service is part of this app, so an event is
 * written to the log, where it can be read back.
 */
public final class TrackerUtils {
    private static final String TAG = "FamilyTracker";

    private TrackerUtils() {
    }

    public static void trackEvent(String eventId) {
        L.i(TAG, "event " + eventId);
    }

    /** An event about a family (homeId) and the member who acts in it (memberId); either may be null. */
    public static void trackEvent(String eventId, Object homeId, Object memberId) {
        L.i(TAG, "event " + eventId + " homeId=" + homeId + " memberId=" + memberId);
    }

    public static void trackEventWithParams(String eventId, Map<String, ?> params) {
        L.i(TAG, "event " + eventId + " " + params);
    }
}
