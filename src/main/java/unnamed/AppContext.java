package unnamed;

import android.content.Context;

/** The app's context, for the camera code without a screen at hand. */
public class AppContext {

    public static Context getContext() {
        return ServiceLocator.getAppContext();
    }

    public static android.app.Application getApplication() {
        return ServiceLocator.getApplication();
    }

    /** getContext, as the playback panel names it. */
    public static Context get() {
        return getContext();
    }
}
