/*
 * Each ILogger level maps straight to the android.util.Log method of the same letter, with tag and
 * message passed unchanged.
 */
package unnamed;

import android.util.Log;

import com.calverex.utilscore.logger.ILogger;

/**
 * LogUtils' logger until another is set: android.util.Log.
 */
public class DefaultLogger implements ILogger {

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * This error overload passes the throwable on, so Log appends its stack trace.
     */
    @Override
    public void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
