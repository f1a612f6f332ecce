package unnamed;

/**
 * The stencil web pages' background tasks. No line starts one, so cancelAll finds none to cancel.
 */
public final class WebTaskManager {
    private static final WebTaskManager INSTANCE = new WebTaskManager();

    public static WebTaskManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
    }
}
