package unnamed;

import android.content.Context;

/**
 * Base of an SDK module: its version, its start and its end.
 */
public abstract class AbstractSdkService {
    public abstract String version();

    public abstract void init(Context context);

    public void onDestroy() {
    }

    /** What the module is known by. */
    public abstract Object identifier();
}
