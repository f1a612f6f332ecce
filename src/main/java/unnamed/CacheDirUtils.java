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

    /** The app's cache directory's path, under the name the avatar row calls. */
    public static String getCacheDirPath() {
        return getCacheRoot();
    }

    /** The app's cache directory's path. */
    public static String getCachePath() {
        return getCacheRoot();
    }

    /** The context's cache directory's path, ending in a separator (the web page's media upload adds its folder). */
    public static String getCachePath(android.content.Context context) {
        return getCacheDir(context, "").getPath() + java.io.File.separator;
    }

    /** The root of the app's cached files: its cache directory. */
    public static String getCacheRootPath() {
        return getCacheRoot();
    }

    /** The app's cache on shared storage (its external cache directory), or the cache directory without one. */
    public static String getExtraCachePath() {
        java.io.File external = ServiceLocator.getApplication().getExternalCacheDir();
        return external != null ? external.getAbsolutePath() : getCacheRoot();
    }

    /** The app's files directory, or its folder {@code type} (null for the directory itself). */
    public static java.io.File getAppFilesDir(android.content.Context context, String type) {
        android.content.Context ctx = context != null ? context : ServiceLocator.getApplication();
        return type == null ? ctx.getFilesDir() : new java.io.File(ctx.getFilesDir(), type);
    }

    /** The size of the files under the paths, in KB below one megabyte ("12KB"), else in M with two decimals ("1.50M"). */
    public static String getStorageSizeForM(java.util.List<String> paths) {
        long bytes = 0;
        for (String path : paths) {
            bytes += sizeOf(new java.io.File(path));
        }
        if (bytes < 1024 * 1024) {
            return (bytes / 1024) + "KB";
        }
        return String.format(java.util.Locale.US, "%.2fM", bytes / (1024.0 * 1024.0));
    }

    private static long sizeOf(java.io.File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) total += sizeOf(child);
        }
        return total;
    }
}
