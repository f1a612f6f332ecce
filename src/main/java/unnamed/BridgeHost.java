package unnamed;

import android.content.Context;

/**
 * The page that hosts a web container and its script components.
 */
public class BridgeHost {
    private final Context context;

    public BridgeHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
