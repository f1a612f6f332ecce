package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** A link in the app's own scheme, i.e. a route: it opens the route and closes the dispatching page. */
public class UrlLinkHandler implements LinkHandler {
    private final Activity activity;
    private final Uri data;

    public UrlLinkHandler(Intent intent, Activity activity) {
        this.activity = activity;
        this.data = intent.getData();
    }

    @Override
    public boolean canHandle() {
        return data != null && Router.getScheme().equalsIgnoreCase(data.getScheme());
    }

    @Override
    public void handle(Intent intent) {
        Router.open(activity, data.toString());
        activity.finish();
    }
}
