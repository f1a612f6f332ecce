/*
 * Sends both SDK logging interfaces to android.util.Log at the matching level, passing tag and
 * message through unchanged.
 */
package unnamed;

import android.util.Log;

/** The camera SDK's modules' shared log: the platform log. */
public class CameraSdkLog implements com.calverex.smart.avlogger.toolkit.api.ILog, com.calverex.smart.camera.ffmpeg.toolkit.api.ILog {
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
}
