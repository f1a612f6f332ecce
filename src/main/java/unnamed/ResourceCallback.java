package unnamed;

/**
 * Told how a dynamic resource update went: on success the language's texts are shown from then on.
 */
public class ResourceCallback {
    public void onUpdated(String language, int count) {
        ResourceLogger.getInstance().log("texts of " + language + " updated: " + count);
    }

    public void onFailed(String language, String reason) {
        ResourceLogger.getInstance().error("texts of " + language + " not updated: " + reason);
    }
}
