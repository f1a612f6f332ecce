/*
 * Keeps a set of display settings listeners and passes each change or removal to all of them, in
 * registration order.
 */
package unnamed;

import com.calverex.smart.infraredsubdev_storage_api.OnInfraredSubDevDisplaySettingsListener;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the infrared sub-devices' display settings, told of each change and removal. */
public class DisplaySettingsListenerManager {

    /**
     * Copy-on-write iteration walks a snapshot, so a listener may add or remove listeners while
     * being notified.
     */
    private final CopyOnWriteArrayList<OnInfraredSubDevDisplaySettingsListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener != null) {
            // Null is ignored and a listener added twice is kept once, so it hears each event
            // once.
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        listeners.remove(listener);
    }

    public void notifySettingsChanged(Long localId, String key, Boolean newValue) {
        for (OnInfraredSubDevDisplaySettingsListener listener : listeners) {
            listener.onSettingsChanged(localId, key, newValue);
        }
    }

    public void notifySettingsRemoved(Long localId, String key) {
        for (OnInfraredSubDevDisplaySettingsListener listener : listeners) {
            listener.onSettingsRemoved(localId, key);
        }
    }
}
