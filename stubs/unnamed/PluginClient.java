// Stand-in for the IoT platform SDK's mini-app PluginClient: the caller a plugin call is made for
// (its context and client type). PluginServices.of(client) reaches the plugins through it.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class PluginClient {
    private final Context context;
    private final UniContext uniContext = new UniContext();
    private final Bundle extras = new Bundle();

    public PluginClient(Context context, ClientType type) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The application the caller runs in. */
    public Context getAppContext() {
        return context.getApplicationContext();
    }

    /** The caller's page: its context when that is an activity, else none. */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    /** What the caller's page was opened with (a widget dialog's id, miniWidgetDialogId). */
    public Bundle getExtras() {
        return extras;
    }

    /** The plug-in context of the page this caller is. */
    public UniContext getUniContext() {
        return uniContext;
    }
}
