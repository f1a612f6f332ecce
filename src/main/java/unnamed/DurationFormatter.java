package unnamed;

import android.content.Context;

/** A length of time in seconds as the camera pages show it: "45 s", or "2 min 5 s" from a minute on. */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(Context context, int seconds) {
        if (seconds < 60) return context.getString(com.example.smarthome.R.string.ipc_duration_seconds, seconds);
        return context.getString(com.example.smarthome.R.string.ipc_duration_minutes, seconds / 60, seconds % 60);
    }
}
