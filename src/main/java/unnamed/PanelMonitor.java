/*
 * Writes one info line to the ThingPanel tag for each step of a panel start, prefixed with the
 * panel_required_id that from takes out of the arguments bundle. Each on... method names its step
 * and passes pid, ui and an optional message to log.
 */
package unnamed;

import android.os.Bundle;

/** Logs the steps of one panel's start (its arguments name the panel). */
public final class PanelMonitor {
    private final String requiredId;

    private PanelMonitor(String requiredId) {
        this.requiredId = requiredId;
    }

    public static PanelMonitor from(Bundle bundle) {
        // A null bundle or a missing key leaves requiredId null, which log then prints as the word
        // null.
        return new PanelMonitor(bundle == null ? null : bundle.getString("panel_required_id"));
    }

    private void log(String step, String pid, String ui, String message) {
        // Example: with requiredId abc, onDownloadError with pid p, ui u and message m logs "abc
        // download error pid=p ui=u m".
        PanelLogger.info(PanelLogger.TAG, requiredId + " " + step + " pid=" + pid + " ui=" + ui + (message == null ? "" : " " + message));
    }

    public void onLaunchStart(String pid, String ui) {
        log("launch", pid, ui, null);
    }

    public void onDownloadStart(String pid, String ui) {
        log("download", pid, ui, null);
    }

    public void onDownloadError(String pid, String ui, String message) {
        log("download error", pid, ui, message);
    }

    public void onI18nError(String pid, String ui, String message) {
        log("i18n error", pid, ui, message);
    }

    public void onLoadBundle(String pid, String ui) {
        log("load", pid, ui, null);
    }

    public void onRenderSuccess(String pid, String ui) {
        log("rendered", pid, ui, null);
    }

    public void onRenderError(Bundle args, String pid, String ui, int type, String message) {
        // args is not read; the type is appended to the step name.
        log("render error " + type, pid, ui, message);
    }
}
