package unnamed;

import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback;

/** One page navigation of a mini app: where to (url), and whom to answer; the tab check marks a tab page. */
public class NavigationRequest {
    public final String miniAppId;
    public final String extraId;
    public final String url;
    public final IChannelCallback callback;
    public boolean isTab;

    public NavigationRequest(String miniAppId, String extraId, String url, IChannelCallback callback) {
        this.miniAppId = miniAppId;
        this.extraId = extraId;
        this.url = url;
        this.callback = callback;
    }
}
