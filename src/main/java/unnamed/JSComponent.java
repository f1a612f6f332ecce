package unnamed;

import android.content.Context;

/**
 * A native component a web page's script reaches by its name ({@link #getName()}); its
 * {@code @JavascriptInterface} methods are the calls it offers.
 */
public abstract class JSComponent {
    protected final BridgeHost mBridgeHost;
    protected final Context mContext;

    public JSComponent(BridgeHost bridgeHost) {
        mBridgeHost = bridgeHost;
        mContext = bridgeHost == null ? null : bridgeHost.getContext();
    }

    public abstract String getName();

    /** True for components written for the old bridge. */
    public boolean isFossil() {
        return false;
    }
}
