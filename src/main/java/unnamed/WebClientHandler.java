/*
 * Moves the host's page controller through start, finish and error as the WebView reports them,
 * then passes each event and its details on to an optional listener. In each of these the
 * controller moves first, so the listener already sees the new page state; a lost render process
 * goes only to the listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calverex.smart.webcontainer_api.UrlActiveListener;

/**
 * A web container's page client: it keeps the host's page state (loading, ready, failed) and tells
 * the page's listener of each step.
 */
public class WebClientHandler extends WebViewClient {
    protected final BridgeHost host;
    private UrlActiveListener urlActiveListener;

    public WebClientHandler(BridgeHost host) {
        this.host = host;
    }

    /**
     * One listener at a time: a later call replaces it, and null stops the forwarding, which each
     * callback checks.
     */
    public void setUrlActiveListener(UrlActiveListener listener) {
        this.urlActiveListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        host.getController().onPageStarted();
        if (urlActiveListener != null) {
            urlActiveListener.onPageStarted(url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        host.getController().onPageFinished();
        if (urlActiveListener != null) {
            urlActiveListener.onPageFinished(url);
        }
    }

    /**
     * The WebView reaches this older overload for main-frame load errors, so a failing
     * sub-resource does not put the page into its error state.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        host.getController().showError();
        if (urlActiveListener != null) {
            urlActiveListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    /** A page whose certificate fails is not shown. */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, so the listener gets a handler already cancelled and cannot
        // let the page go on.
        handler.cancel();
        host.getController().showError();
        if (urlActiveListener != null) {
            urlActiveListener.onReceivedSslError(handler, error);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (urlActiveListener != null) {
            urlActiveListener.onRenderProcessGone(detail);
        }
        // The page state is left as it was; the base client's answer, false unless overridden,
        // says the app does not handle the lost renderer.
        return super.onRenderProcessGone(view, detail);
    }
}
