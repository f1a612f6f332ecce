package unnamed;

import android.app.Application;
import android.content.Context;

import com.calverex.utilscore.logger.ILogger;
import com.calverex.utilscore.ui.IToast;

/** The running application's context, for code that has no Context of its own: the one ServiceLocator holds. */
public final class ApplicationContextHolder {
    private static Application application;

    private ApplicationContextHolder() {
    }

    /**
     * Called once by the start-up kit. Only the application is kept: nothing in the app reads the
     * model, debug flag, logger, toast or environment back from here.
     */
    public static void init(Application app, String applicationModel, boolean isDebug, ILogger logger,
                            IToast toast, SdkEnvConfig envConfig) {
        application = app;
    }

    public static Context getContext() {
        return application != null ? application : ServiceLocator.getAppContext();
    }
}
