// Stand-in for the IoT platform SDK's ApiEvent: the listeners of API call outcomes; Business reports each call to them.
package com.calverex.smart.android.network.stat;

import com.calverex.smart.android.network.api.IApiEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiEvent {

    private static final List<IApiEvent> LISTENERS = new CopyOnWriteArrayList<>();

    public static void registerApiEvent(IApiEvent listener) {
        if (listener != null) LISTENERS.add(listener);
    }

    public static void report(boolean success, Map<String, Object> details) {
        for (IApiEvent l : LISTENERS) {
            if (success) l.onSuccess(details); else l.onFailure(details);
        }
    }
}
