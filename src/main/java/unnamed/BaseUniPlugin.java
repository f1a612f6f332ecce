package unnamed;

/** A mini app plugin: made for the PluginClient (the caller) whose calls it answers. */
public abstract class BaseUniPlugin {
    private final PluginClient pluginClient;

    public BaseUniPlugin(PluginClient pluginClient) {
        this.pluginClient = pluginClient;
    }
}
