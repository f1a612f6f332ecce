/*
 * Static helpers for a video player: resolving the hosting activity from any context, toggling
 * full screen, reading and writing stored integers, and formatting millisecond durations as clock
 * text. The full-screen methods first look for an AppCompatActivity to hide or show its support
 * action bar, then change the window flags on the Activity found by the same unwrapping.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.base.utils.PreferencesUtil;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayerUtils {
    /**
     * Walks down nested ContextWrapper base contexts until it reaches an AppCompatActivity; a null
     * context, or a wrapper chain that ends in something that is not one, yields null.
     */
    private static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextWrapper) {
            return getAppCompatActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Same unwrapping as getAppCompatActivity, but stops at any Activity.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @SuppressLint("RestrictedApi")
    public static void enterFullScreen(Context context) {
        AppCompatActivity appCompatActivity = getAppCompatActivity(context);
        ActionBar actionBar = appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
        // A host with no support action bar skips this step; disabling the show/hide animation
        // makes the bar change immediately, together with the window flag.
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.hide();
        }

        // The context must unwrap to an Activity here, because the result is used without a null
        // check; the same holds in exitFullScreen.
        getActivity(context).getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    @SuppressLint("RestrictedApi")
    public static void exitFullScreen(Context context) {
        AppCompatActivity appCompatActivity = getAppCompatActivity(context);
        ActionBar actionBar = appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.show();
        }

        getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStoredInt(Context context, String str) {
        // Reads by key through PreferencesUtil, passing 0 as the default argument.
        return PreferencesUtil.getInt(str, 0);
    }

    public static void putStoredInt(Context context, String str, int i) {
        PreferencesUtil.set(str, i);
    }

    public static String formatDuration(int duration) {
        // Takes milliseconds. Zero, negative values and anything of 24 hours or more give "00:00";
        // otherwise, e.g. 3,725,000 ms splits into 1 h, 2 min, 5 s and prints "1:02:05", while
        // 65,000 ms has no hours and prints "01:05".
        if (duration <= 0 || duration >= 86400000) {
            return "00:00";
        }

        long seconds = (duration / 1000) % 60;
        long minutes = (duration / 60000) % 60;
        long hours = (duration / 3600000);

        StringBuilder stringBuilder = new StringBuilder();
        // The default locale drives digit formatting.
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
