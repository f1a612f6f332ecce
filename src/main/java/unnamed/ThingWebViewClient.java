package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calverex.stencil.component.webview.webview.ThingWebView;

/**
 * The stencil web view's client: it tells the view's loading UI a page started (400) and finished
 * (401), and that the page failed to load (403, then the toast 404), the messages ThingWebView handles.
 */
public class ThingWebViewClient extends WebViewClient {
    protected final Context context;

    public ThingWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof ThingWebView) {
            ((ThingWebView) view).postMessage(400, null);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof ThingWebView) {
            ((ThingWebView) view).postMessage(401, null);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (view instanceof ThingWebView && (request == null || request.isForMainFrame())) {
            ((ThingWebView) view).postMessage(403, null);
            ((ThingWebView) view).postMessage(404, null);
        }
    }
}
