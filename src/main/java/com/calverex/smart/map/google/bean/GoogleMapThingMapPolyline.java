package com.calverex.smart.map.google.bean;

import com.calverex.smart.map.inter.IThingMapPolyline;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import unnamed.PolylineOptions;

/** A line drawn on a Google map. */
public class GoogleMapThingMapPolyline implements IThingMapPolyline {
    private Polyline polyline;

    /** Draws the line; null when there is no map yet. */
    public GoogleMapThingMapPolyline initPolyline(GoogleMap map, PolylineOptions options) {
        if (map == null) {
            return null;
        }
        polyline = map.addPolyline(new com.google.android.gms.maps.model.PolylineOptions());
        return this;
    }
}
