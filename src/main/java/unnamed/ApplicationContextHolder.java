package unnamed;

import android.content.Context;

/** The running application's context, for code that has no Context of its own: the one ServiceLocator holds. */
public final class ApplicationContextHolder {
    private ApplicationContextHolder() {
    }

    public static Context getContext() {
        return ServiceLocator.getAppContext();
    }
}
