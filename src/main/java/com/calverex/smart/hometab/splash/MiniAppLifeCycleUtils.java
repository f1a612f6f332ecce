package com.calverex.smart.hometab.splash;

import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.hometab.R;

/**
 * The splash shown over the home when a mini app opens it: whether the caller was a mini app
 * page, the splash background, and when the splash ends (once the home's first frames are done
 * and the main queue goes idle).
 */
public final class MiniAppLifeCycleUtils {

    /** The package of the mini app pages. */
    private static final String MINI_APP_PACKAGE = "com.zenlanex.smart.gzlminiapp";

    private MiniAppLifeCycleUtils() {
    }

    public static boolean isFromMiniApp(String fromActivity) {
        return !TextUtils.isEmpty(fromActivity) && fromActivity.startsWith(MINI_APP_PACKAGE);
    }

    public static int getSplashBackground() {
        return R.drawable.thing_splash_bg;
    }

    public static void doOnSplashFinish(Runnable action) {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            action.run();
            return false;
        });
    }
}
