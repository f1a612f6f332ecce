package unnamed;

/** The stencil web container's one-time set-up; no line says it needs more than the web view's own. */
public final class WebViewInitHelper {
    private WebViewInitHelper() {
    }

    public static void init() {
    }
}
