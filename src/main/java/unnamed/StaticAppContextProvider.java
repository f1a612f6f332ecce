/*
 * Returns the context held by ApplicationContextHolder through a static call.
 */
package unnamed;

import android.content.Context;

public class StaticAppContextProvider {

    public static Context getAppContext() {
        return ApplicationContextHolder.getContext();
    }
}
