package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * A link that carries a route of the app: the link itself in the app's scheme, or its query url
 * holding one (as a pinned shortcut's url extra does). It opens the route and closes the
 * dispatching page.
 */
public class UrlLinkHandler implements LinkHandler {
    private final Activity activity;
    private final String url;

    public UrlLinkHandler(Intent intent, Activity activity) {
        this.activity = activity;
        this.url = routeOf(intent.getData());
    }

    private static String routeOf(Uri data) {
        if (data == null) return null;
        if (Router.getScheme().equalsIgnoreCase(data.getScheme())) return data.toString();
        String inner = data.isHierarchical() ? data.getQueryParameter("url") : null;
        return inner != null && inner.startsWith(Router.getScheme() + "://") ? inner : null;
    }

    @Override
    public boolean canHandle() {
        return url != null;
    }

    @Override
    public void handle(Intent intent) {
        Router.open(activity, url);
        activity.finish();
    }
}
