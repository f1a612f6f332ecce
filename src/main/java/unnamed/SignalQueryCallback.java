/*
 * Adapts the ads query-info callback to a signal listener. On success it passes the stored ad
 * format, the query string and the QueryInfo to the listener's a method; on failure it passes the
 * error text to onFailure.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.signals.ISignalCallbackListener;

public class SignalQueryCallback extends QueryInfoGenerationCallback {
    private String adFormat;
    private ISignalCallbackListener listener;

    public SignalQueryCallback(String adFormat, ISignalCallbackListener listener) {
        this.adFormat = adFormat;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        this.listener.a(this.adFormat, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String error) {
        this.listener.onFailure(error);
    }
}
