package unnamed;

import android.content.Context;

import com.zenlanex.smart.gzlminiapp.webview.web.GZLBaseWebView;

/**
 * A mini app web view inside a scrolling parent: it takes part in nested scrolling, and its parent
 * may take horizontal drags unless disallowIntercept is set (GZLBaseWebView.onTouchEvent).
 */
public class NestedScrollWebView extends GZLBaseWebView {
    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }
}
