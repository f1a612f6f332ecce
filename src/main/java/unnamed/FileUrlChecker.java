package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.IOException;

/**
 * Checks a file URL a web page is to load: it must be a file inside the app's cache root (no
 * way out of it through ".." or links). The answer is (allowed, reason when not).
 */
public final class FileUrlChecker {

    private FileUrlChecker() {
    }

    public static Pair<Boolean, String> check(String url) {
        Uri uri = Uri.parse(url);
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return new Pair<>(false, "not a file url");
        }
        try {
            String root = new File(CacheDirUtils.getCacheRoot()).getCanonicalPath();
            String path = new File(uri.getPath()).getCanonicalPath();
            if (!path.startsWith(root + File.separator)) {
                return new Pair<>(false, "outside the cache");
            }
            return new Pair<>(true, null);
        } catch (IOException e) {
            return new Pair<>(false, e.getMessage());
        }
    }
}
