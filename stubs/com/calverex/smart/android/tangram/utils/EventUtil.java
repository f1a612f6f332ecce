// Stand-in for the IoT platform SDK's EventUtil: analytics events (kept in the log; there is no analytics service here).
package com.calverex.smart.android.tangram.utils;

import com.calverex.smart.android.common.utils.L;

import java.util.Map;

public class EventUtil {

    public static void event(String eventId, Map<String, String> params) {
        L.i("EventUtil", eventId + " " + params);
    }
}
