package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calverex.loguploader.init.LogUploaderConfig;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.StandInLogStorage;

/**
 * Sets up the log uploader once: the app's id and version, the main log (10 MB at most) and the
 * log service's storage; the logged-in user's id goes into each upload's index.
 */
public final class LogInitializer {
    private static final long LOG_MAX_SIZE = 10L * 1024 * 1024;
    private static volatile boolean initialized;

    private LogInitializer() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        Application app = ServiceLocator.getApplication();
        if (app == null) {
            return;
        }
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app's own package is always there
        }
        LogUploader.instance.init(new LogUploaderConfig(app, app.getPackageName(), versionName, versionCode,
                true, LOG_MAX_SIZE, new StandInLogStorage(app)));
        LogUploader.instance.initLog();
        if (ThingHomeSdk.getUserInstance().isLogin() && ThingHomeSdk.getUserInstance().getUser() != null) {
            LogUploader.instance.setUid(ThingHomeSdk.getUserInstance().getUser().getUid());
        }
        initialized = true;
    }
}
