package unnamed;

import android.app.Application;

/** The dependency module that provides the running application. */
public abstract class AppModule {
    public abstract Application getApplication();
}
