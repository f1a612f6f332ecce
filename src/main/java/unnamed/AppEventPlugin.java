package unnamed;

/**
 * The stencil web view's own plugin, registered under "AppEvent". No line names an action it takes,
 * so it takes none and leaves each to the other plugins.
 */
public class AppEventPlugin extends PluginHandler {
    @Override
    public boolean handle(String action, String params, PluginResponder responder) {
        return false;
    }
}
