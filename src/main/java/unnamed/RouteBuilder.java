package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * What {@link Router} opens: a route name (or a scheme://name?query url), the extras handed to
 * the page or router, and a request code (-1: no result wanted).
 */
public class RouteBuilder {
    private final Context context;
    private final String url;
    private Bundle extras = new Bundle();
    private int requestCode = -1;

    public RouteBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Route {@code target}, with the query parameters of {@code url} as extras. */
    public RouteBuilder(Context context, String target, String url) {
        this(context, target);
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                for (String key : uri.getQueryParameterNames()) {
                    extras.putString(key, uri.getQueryParameter(key));
                }
            }
        }
    }

    /** The url of a route name in the app's scheme: scheme://name. */
    public static String build(String name) {
        return Router.getScheme() + "://" + name;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getBundle() {
        return extras;
    }

    /** Replaces the extras. */
    public void setExtras(Bundle bundle) {
        extras = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int code) {
        requestCode = code;
    }

    public RouteBuilder requestCode(int code) {
        requestCode = code;
        return this;
    }

    /** Adds all of the bundle's extras. */
    public RouteBuilder putExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteBuilder withExtras(Bundle bundle) {
        return putExtras(bundle);
    }

    public RouteBuilder withBundle(Bundle bundle) {
        return putExtras(bundle);
    }

    public RouteBuilder setParams(Bundle bundle) {
        return withParams(bundle);
    }

    public RouteBuilder withParams(Bundle bundle) {
        return putExtras(bundle);
    }

    public RouteBuilder build(Bundle bundle) {
        return putExtras(bundle);
    }

    public RouteBuilder putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder param(String key, String value) {
        return putString(key, value);
    }

    public RouteBuilder withParam(String key, String value) {
        return putString(key, value);
    }

    public RouteBuilder addParam(String key, String value) {
        return putString(key, value);
    }

    public RouteBuilder put(String key, String value) {
        return putString(key, value);
    }

    @Override
    public String toString() {
        return url + " " + extras;
    }

    /** As {@link #setExtras}. */
    public void setBundle(Bundle bundle) {
        setExtras(bundle);
    }
}
