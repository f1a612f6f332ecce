package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;

/** Host checks of the device network check: a URL's host, whether it answers, and how fast. */
public final class UrlUtils {

    private static final int TIMEOUT_MS = 3000;

    private UrlUtils() {
    }

    /** The host of a URL ("https://host/path"), or the text itself when it is a bare host. */
    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (url.contains("://")) {
            String host = Uri.parse(url).getHost();
            return host != null ? host : url;
        }
        int slash = url.indexOf('/');
        return slash > 0 ? url.substring(0, slash) : url;
    }

    /** Whether the host resolves and answers a ping within the timeout. */
    public static boolean isReachable(String host) {
        return pingTime(host) > 0;
    }

    /** The time (ms, at least 1) the host took to answer a ping, or -1 when it does not resolve or answer. */
    public static int pingTime(String host) {
        if (TextUtils.isEmpty(host)) return -1;
        try {
            InetAddress address = InetAddress.getByName(host);
            long start = System.currentTimeMillis();
            if (!address.isReachable(TIMEOUT_MS)) return -1;
            return (int) Math.max(1, System.currentTimeMillis() - start);
        } catch (Exception e) {
            return -1;
        }
    }
}
