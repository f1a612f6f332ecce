package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The camera's web link on the settings page: the developers' mini app page (MiniAppConfig), for the
 * device; offered only when that page's address is set.
 */
public final class UrlOpener {
    private UrlOpener() {
    }

    public static boolean isUrlOpenable(Context context, String devId) {
        return MiniAppConfig.isEnabled();
    }

    public static void open(Context context, String devId) {
        if (!isUrlOpenable(context, devId)) return;
        Router.openUrl(context, Uri.parse(MiniAppConfig.getUrl()).buildUpon().appendQueryParameter("devId", devId).toString());
    }
}
