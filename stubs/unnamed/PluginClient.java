// Stand-in for the IoT platform SDK's mini-app PluginClient: the caller a plugin call is made for
// (its context and client type). PluginServices.of(client) reaches the plugins through it.
package unnamed;

import android.content.Context;

public class PluginClient {

    public PluginClient(Context context, ClientType type) {
    }
}
