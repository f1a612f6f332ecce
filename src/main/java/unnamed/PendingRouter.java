package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A route url that the home was opened with (its intent data, scheme://name?query in the app's
 * scheme), held until the home resumes and then opened from it.
 */
public final class PendingRouter {

    private final String url;

    private PendingRouter(String url) {
        this.url = url;
    }

    /** Null when the intent carries no route url of the app's scheme. */
    public static PendingRouter parse(Activity activity, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || TextUtils.isEmpty(data.getHost())) {
            return null;
        }
        if (!TextUtils.equals(data.getScheme(), Router.getScheme())) {
            return null;
        }
        return new PendingRouter(data.toString());
    }

    public void route(Activity activity) {
        Router.open(activity, url);
    }

    public String getUrl() {
        return url;
    }
}
