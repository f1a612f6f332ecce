package unnamed;

import android.view.View;

import java.util.Map;

/**
 * Sends an event of a native component view (one a mini app page lays out) to that page, through
 * the page's plug-in context.
 */
public final class ViewEventDispatcher {
    private ViewEventDispatcher() {
    }

    public static void dispatch(View view, UniContext context, String eventName, Map<String, Object> data) {
        UniEventDispatcher.dispatch(context, eventName, data);
    }
}
