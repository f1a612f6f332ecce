package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Turns a url a web page asks for into a route of the app: a url in the app's scheme
 * (Router.getScheme(), e.g. "thingSmart://miniApp?...") gives a builder for it with the extras;
 * any other url (http(s), other schemes) is not a route of the app, and gives null.
 */
public final class RouteResolver {
    private RouteResolver() {
    }

    @Nullable
    public static RouteBuilder resolve(Context context, String url, @Nullable Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || !scheme.equalsIgnoreCase(Router.getScheme())) {
            return null;
        }
        return Router.make(context, url, bundle == null ? new Bundle() : bundle, -1);
    }
}
