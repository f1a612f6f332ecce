package unnamed;

/**
 * Base of every service found through {@link ServiceManager}: one instance per process.
 */
public abstract class BaseService {
    /** Called when the service is dropped. */
    public void onDestroy() {
    }
}
