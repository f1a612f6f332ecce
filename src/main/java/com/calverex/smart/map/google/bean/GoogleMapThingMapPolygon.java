package com.calverex.smart.map.google.bean;

import com.calverex.smart.map.inter.IThingMapPolygon;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import unnamed.PolygonOptions;

/** A polygon drawn on a Google map. */
public class GoogleMapThingMapPolygon implements IThingMapPolygon {
    private final Polygon polygon;

    private GoogleMapThingMapPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    /** Draws the polygon; null when there is no map yet. */
    public static GoogleMapThingMapPolygon initPolygon(GoogleMap map, PolygonOptions options) {
        if (map == null) {
            return null;
        }
        return new GoogleMapThingMapPolygon(map.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()));
    }
}
