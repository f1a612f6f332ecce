package unnamed;

import android.util.Log;

/** The review client's log: messages formatted with their arguments. */
public class ReviewLogger {
    private final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(Throwable e, String format, Object... args) {
        Log.e(tag, String.format(format, args), e);
    }
}
