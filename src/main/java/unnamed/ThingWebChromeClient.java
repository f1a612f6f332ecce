/*
 * onConsoleMessage splits a prefixed console line at the first slash after the prefix into a
 * callback id and a value. It hands the value to the callback that JsCallbackRegistry.take returns
 * for that id, then returns true so the line is consumed. Other lines get the default handling.
 */
package unnamed;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The stencil web view's chrome client: a page's console line "thingNativeCallback/<id>/<value>"
 * (ThingWebView.evaluateWithCallback) answers the script callback of that id.
 */
public class ThingWebChromeClient extends WebChromeClient {
    private static final String PREFIX = "thingNativeCallback/";
    protected final Context context;

    public ThingWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage == null ? null : consoleMessage.message();
        if (message != null && message.startsWith(PREFIX)) {
            // E.g. "thingNativeCallback/7/ok": the slash is at index 21, so the id is "7" and the
            // value is "ok"; later slashes stay in the value, and a line with no second slash
            // falls through.
            int slash = message.indexOf('/', PREFIX.length());
            if (slash > 0) {
                ValueCallback<String> callback = JsCallbackRegistry.take(message.substring(PREFIX.length(), slash));
                if (callback != null) {
                    callback.onReceiveValue(message.substring(slash + 1));
                }
                return true;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
