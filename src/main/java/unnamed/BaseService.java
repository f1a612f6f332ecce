package unnamed;

import android.content.Context;

/**
 * Base of every service found through {@link ServiceManager}: one instance per process.
 */
public abstract class BaseService {
    /** The application context the service runs in; set before onCreate. */
    protected Context mBase;

    /** Called once the service is made, before its first use. */
    public void onCreate() {
    }

    /** Called when the service is dropped. */
    public void onDestroy() {
    }
}
