package unnamed;

import android.view.View;

import com.calverex.smart.map.mvp.model.IMapModel;
import com.calverex.smart.map.mvp.view.IInfoWindowView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/** A Google map's marker info window: the map's own window (the info window view gives no view). */
public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final IInfoWindowView infoWindowView;
    private final IMapModel<?> model;

    public MapInfoWindowAdapter(IInfoWindowView infoWindowView, IMapModel<?> model) {
        this.infoWindowView = infoWindowView;
        this.model = model;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
