package unnamed;

import android.util.Log;

import com.calverex.smart.camera.ffmpeg.toolkit.api.ILog;

/** The FFmpeg module's log when none is set: the platform log. */
public class DefaultLog implements ILog {
    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
