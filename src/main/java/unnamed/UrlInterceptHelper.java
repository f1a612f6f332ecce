package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.calverex.smart.jsbridge.data.WhiteListData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Checks an address a web page is to open against the cloud's list of web domains
 * ({@link WhiteListManager}): the answer is (host, status), status 0 to open it, 1 to refuse it
 * (no web address), 2 to ask first (a domain outside the list). Answers given once the list has
 * loaded are kept until logout.
 */
public final class UrlInterceptHelper {
    public static final int OPEN = 0;
    public static final int DENIED = 1;
    public static final int INTERCEPT = 2;

    private static final Map<String, Integer> checked = new HashMap<>();

    private UrlInterceptHelper() {
    }

    public static synchronized Pair<String, Integer> checkUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        String key = uri.getScheme() + "://" + host;
        Integer status = checked.get(key);
        if (status == null) {
            WhiteListData list = WhiteListManager.INSTANCE.getWhiteList();
            status = statusOf(uri.getScheme(), host);
            if (list != null && list.getDomains() != null) {
                checked.put(key, status);
            }
        }
        return new Pair<>(host, status);
    }

    private static int statusOf(String scheme, String host) {
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || TextUtils.isEmpty(host)) {
            return DENIED;
        }
        WhiteListData list = WhiteListManager.INSTANCE.getWhiteList();
        if (list == null || list.getDomains() == null) {
            return OPEN;
        }
        for (String domain : list.getDomains()) {
            String d = domain == null ? "" : domain.toLowerCase(Locale.ROOT);
            if (!d.isEmpty() && (host.equals(d) || host.endsWith("." + d))) {
                return OPEN;
            }
        }
        return INTERCEPT;
    }

    /** The user has logged out: the answers kept for the account are dropped. */
    public static synchronized void clear() {
        checked.clear();
    }
}
