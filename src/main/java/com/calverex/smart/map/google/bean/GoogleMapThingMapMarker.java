/*
 * Wraps one Google map marker behind IThingMapMarker and keeps the given options, a tag and a
 * removed flag beside it. addMarker must be called first; until then getId returns an empty string
 * and remove only sets the flag. update replaces only the stored options, and
 * getThingMapMarkerOptions returns whatever was stored last.
 */
package com.calverex.smart.map.google.bean;

import com.calverex.smart.map.inter.IThingMapMarker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import unnamed.MarkerOptions;

/** A marker on a Google map, found by the map's marker id; removed once, then it stays removed. */
public class GoogleMapThingMapMarker implements IThingMapMarker {
    private Marker marker;
    private MarkerOptions options;
    private Object tag;
    private boolean removed;

    public GoogleMapThingMapMarker addMarker(GoogleMap map, MarkerOptions options) {
        this.options = options;
        marker = map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new LatLng(0, 0)));
        return this;
    }

    @Override
    public String getId() {
        return marker == null ? "" : marker.getId();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void remove() {
        if (marker != null) {
            marker.remove();
        }
        // Set even when no map marker exists, so isRemoved is true after any remove call and
        // nothing clears it.
        removed = true;
    }

    @Override
    public void update(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public void setTag(Object object) {
        tag = object;
    }

    @Override
    public MarkerOptions getThingMapMarkerOptions() {
        return options;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }
}
