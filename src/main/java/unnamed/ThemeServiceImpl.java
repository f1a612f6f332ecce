/*
 * Keeps a list of theme callbacks and, from the first addThemeCallback on, watches the
 * application's configuration. Each time the night bits of the ui mode change, it calls every
 * callback with whether the new mode is night. The starting night bits are stored when listening
 * begins, so the first change is compared against the real starting mode and not against -1.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.calverex.smart.theme.api.AbsThemeService;
import com.calverex.smart.theme.api.ThemeCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its callbacks when the system switches the app between light and dark (the night bit of
 * the configuration's ui mode changes).
 */
@ThingService
public class ThemeServiceImpl extends AbsThemeService {
    /**
     * Copy-on-write, so the dispatch loop walks a snapshot; callbacks added or removed during a
     * dispatch do not disturb it.
     */
    private final CopyOnWriteArrayList<ThemeCallback> callbacks = new CopyOnWriteArrayList<>();
    private int nightMode = -1;
    private boolean listening;

    @Override
    public void addThemeCallback(ThemeCallback callback) {
        // A null or duplicate callback is ignored, but listening still starts.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        listen();
    }

    @Override
    public void removeThemeCallback(ThemeCallback callback) {
        // The configuration listener stays registered; once no callbacks remain, a change only
        // updates nightMode.
        callbacks.remove(callback);
    }

    private void listen() {
        if (listening) {
            return;
        }
        Application app = (Application) ServiceLocator.getContext().getApplicationContext();
        nightMode = app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        listening = true;
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                int mode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // Any change among yes, no and undefined fires. For example, going from no to
                // undefined reports false.
                if (mode == nightMode) {
                    return;
                }
                nightMode = mode;
                boolean night = mode == Configuration.UI_MODE_NIGHT_YES;
                for (ThemeCallback callback : callbacks) {
                    callback.onUiModeChanged(night);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
}
