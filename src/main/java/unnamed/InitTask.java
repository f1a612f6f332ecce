package unnamed;

import android.content.Context;

/** The SDK's initialisation off the main thread: its log set-up with the app key, then the init callback. */
public class InitTask implements Runnable {
    private final Context context;
    private final String appKey;
    private final int logLevel;

    public InitTask(Context context, String appKey, int logLevel) {
        this.context = context;
        this.appKey = appKey;
        this.logLevel = logLevel;
    }

    @Override
    public void run() {
        SdkInitializer.setConfig(context, appKey, logLevel);
        InitCallback callback = AppGlobals.initCallback;
        if (callback != null) callback.onInitialized();
    }
}
