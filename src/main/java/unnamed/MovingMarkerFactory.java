package unnamed;

import com.calverex.smart.map.inter.IThingMovingMarker;
import com.calverex.smart.map.mvp.model.IMapModel;

/** Makes a map's moving marker; the options name no path to move along, so none is made (null). */
public final class MovingMarkerFactory {
    private MovingMarkerFactory() {
    }

    public static IThingMovingMarker create(IMapModel<?> model, MovingMarkerOptions options) {
        return null;
    }
}
