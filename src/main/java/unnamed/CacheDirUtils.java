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

    /** The folder sub (or the cache directory itself for "") under the context's cache directory. */
    public static java.io.File getCacheDir(android.content.Context context, String sub) {
        android.content.Context ctx = context != null ? context : ServiceLocator.getApplication();
        return sub == null || sub.isEmpty() ? ctx.getCacheDir() : new java.io.File(ctx.getCacheDir(), sub);
    }

    /** The app's cache directory's path. */
    public static String getCachePath() {
        return getCacheRoot();
    }
}
