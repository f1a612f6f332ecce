package unnamed;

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
