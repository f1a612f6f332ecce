package unnamed;

/**
 * The check of an address a mini app web view is to load (GZLBaseWebView). No line gives an address
 * to refuse, so none is refused. Also reads a mini app's file (its bundled i18n/strings.json).
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** The text of a file (UTF-8), or null for no path; a file that cannot be read throws. */
    public static String readFile(String path) throws java.io.IOException {
        if (path == null) {
            return null;
        }
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean isAllowed(String url) {
        return true;
    }
}
