// Stand-in for the mini app runtime's event dispatcher (the mini app container, a host runtime, is not in this app):
// it would send a plug-in's event to the page's JavaScript. No mini app page runs here, so an event reaches none;
// it is logged.
package unnamed;

import com.calverex.smart.android.common.utils.L;

public final class UniEventDispatcher {
    private UniEventDispatcher() {
    }

    public static void dispatch(UniContext context, String eventName, Object data) {
        L.d("UniEventDispatcher", "no page listens for " + eventName);
    }
}
