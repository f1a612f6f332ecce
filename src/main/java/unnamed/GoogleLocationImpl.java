/*
 * Adapts a fused-location module to ILocation: the module is created with the field and
 * initialized during construction, so every instance already holds a set-up module.
 */
package unnamed;

import android.content.Context;

import com.calverex.googlelocation.GoogleLocationModule;
import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;

/** A location source on Google's fused location (GoogleLocationModule), readied when made. */
public class GoogleLocationImpl implements ILocation {
    private final ILocationManager manager;
    private final GoogleLocationModule module = new GoogleLocationModule();

    public GoogleLocationImpl(Context context, ILocationManager manager) {
        this.manager = manager;
        module.initialize(context);
    }
}
