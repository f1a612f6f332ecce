package unnamed;

/**
 * Base of every service found through {@link ServiceManager}: one instance per process.
 */
public abstract class BaseService {
    /** Called once the service is made, before its first use. */
    public void onCreate() {
    }

    /** Called when the service is dropped. */
    public void onDestroy() {
    }
}
