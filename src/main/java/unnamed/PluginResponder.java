package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers a plugin call to its page. The page's callback protocol is told by no line, so the plainest
 * one is used: the page receives a "pluginResult" event whose detail is {success, data}.
 */
public class PluginResponder {
    private final WebView webView;

    public PluginResponder(WebView webView) {
        this.webView = webView;
    }

    public void success() {
        send(true, null);
    }

    public void success(ResultMap data) {
        send(true, data);
    }

    public void fail() {
        send(false, null);
    }

    public void fail(ResultMap data) {
        send(false, data);
    }

    private void send(boolean success, ResultMap data) {
        if (webView == null) return;
        JSONObject detail = new JSONObject();
        try {
            detail.put("success", success);
            detail.put("data", data == null ? new JSONObject() : new JSONObject(data));
        } catch (org.json.JSONException ignored) {
            // both keys are plain strings
        }
        webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('pluginResult',{detail:" + detail + "}))", null);
    }
}
