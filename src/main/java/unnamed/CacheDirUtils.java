package unnamed;

/**
 * Where the app keeps its cached files (panels, pages, images).
 */
public final class CacheDirUtils {

    private CacheDirUtils() {
    }

    /** The app's cache directory. */
    public static String getCacheRoot() {
        return ServiceLocator.getApplication().getCacheDir().getAbsolutePath();
    }
}
