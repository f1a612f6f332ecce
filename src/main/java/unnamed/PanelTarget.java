package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * What a panel opens on: a key (a device id, for a device) and the value it resolves to (the
 * device), which stays null until resolveDevice finds it.
 */
public abstract class PanelTarget<K, V> {
    protected final K key;
    protected V value;

    protected PanelTarget(K key) {
        this.key = key;
    }

    /** Opens the panel of the resolved value. */
    public abstract void openPanel(Activity activity);

    /** Opens the panel of the resolved value with extra options. */
    public abstract void openPanelWithBundle(Activity activity, Bundle bundle);

    /** Looks the value up by its key; true when it was found. */
    public abstract boolean resolveDevice();
}
