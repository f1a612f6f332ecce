package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A web container's chrome client: the page's own title becomes the bar's title when the page allows it. */
public class WebChromeHandler extends WebChromeClient {
    protected final BridgeHost host;

    public WebChromeHandler(BridgeHost host) {
        this.host = host;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        PageConfig config = host.getPageConfig();
        if (config != null && config.isEnableResetTitle() && config.getTitleView() != null && title != null) {
            config.getTitleView().setText(title);
        }
    }
}
