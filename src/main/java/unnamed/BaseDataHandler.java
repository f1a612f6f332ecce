package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.panelcaller.api.IPanelCallerCallback;

/**
 * One step the panel caller runs on a device (or group) before it opens the panel. check answers
 * CONTINUE (nothing to do here), WAIT (the step showed a page or dialog; the open goes on when it
 * calls onGuideDismissed) or STOP (the panel is not opened).
 */
public abstract class BaseDataHandler<T> {

    public static final int WAIT = 0;
    public static final int CONTINUE = 2;
    public static final int STOP = 4;

    /** What the caller does when a waiting step lets the open go on. */
    public interface Next<T> {
        void proceed(T data);
    }

    private boolean autoCheck;
    private Next<T> next;
    private Activity loadingActivity;
    @SuppressWarnings("rawtypes")
    private BaseDataHandler successor;
    /** Told when a step of the panel caller's chain fails. */
    protected IPanelCallerCallback callback;

    /** The step that takes over after this one (a chain's next step), or null. */
    @SuppressWarnings("rawtypes")
    public BaseDataHandler getSuccessor() {
        return successor;
    }

    @SuppressWarnings("rawtypes")
    public void setSuccessor(BaseDataHandler successor) {
        this.successor = successor;
    }

    /** Runs this step as a link of a chain (no waiting step behind it). */
    public int handle(T data) {
        return check(data);
    }

    protected void showLoading(Activity activity) {
        loadingActivity = activity;
        PanelLoadingHelper.with(activity).show();
    }

    /** A waiting step has what it waited for: the loading closes and the open goes on. */
    protected void onPanelInfoReady(T data) {
        hideLoading();
        onGuideDismissed(data);
    }

    /**
     * A step failed: the open stops (a pending open is dropped), the log gets logMessage, the
     * callback the code and the message to show; hideLoading closes the step's loading.
     */
    protected void reportError(String code, String message, String logMessage, boolean hideLoading) {
        PanelLogger.error("BaseDataHandler", code + ": " + logMessage);
        next = null;
        if (hideLoading) {
            hideLoading();
        }
        if (callback != null) {
            callback.onError(code, TextUtils.isEmpty(message) ? logMessage : message);
        }
    }

    private void hideLoading() {
        if (loadingActivity != null) {
            PanelLoadingHelper.with(loadingActivity).hide();
            loadingActivity = null;
        }
    }

    /** Whether the caller runs this step on each panel open. */
    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public boolean isAutoCheck() {
        return autoCheck;
    }

    public abstract int check(T data);

    /** Forgets what this step has shown so far. */
    public abstract void reset();

    /** Runs the step for one open; next is told when a waiting step lets the open go on. */
    public final int run(T data, Next<T> next) {
        this.next = next;
        return check(data);
    }

    /** The page or dialog of a waiting step was closed without leaving: the open goes on. */
    protected void onGuideDismissed(T data) {
        Next<T> pending = next;
        next = null;
        if (pending != null) {
            pending.proceed(data);
        }
    }
}
