package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Subclasses must implement route, while invokeEvent does nothing unless overridden.
 */
public abstract class UrlRouter {
    public abstract void route(Context context, String url, Bundle extras, int requestCode);

    public void invokeEvent(String eventName, Bundle bundleData) {
    }
}
