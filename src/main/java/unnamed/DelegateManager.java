package unnamed;

import android.content.Context;

/**
 * The shared delegate behind StaticDelegate: it is enabled once init has handed it the
 * application context.
 */
public class DelegateManager {

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return context != null;
    }
}
