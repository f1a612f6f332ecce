package unnamed;

import android.app.Activity;
import android.content.Context;

/** A mini app plugin: made for the PluginClient (the caller) whose calls it answers. */
public abstract class BaseUniPlugin {
    /** The caller: the context (and page) the plugin's calls come from. */
    protected final PluginClient context;

    public BaseUniPlugin(PluginClient pluginClient) {
        this.context = pluginClient;
    }

    /** The caller's context. */
    public Context getContext() {
        return context.getContext();
    }

    /** The caller's page, or null when the caller is no page. */
    public Activity getActivity() {
        return context.getActivity();
    }

    /** The plug-in context of the caller's page. */
    public UniContext getUniContext() {
        return context.getUniContext();
    }
}
