package com.calverex.smart.map.google.bean;

import com.calverex.smart.map.inter.IThingMapCircle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

import unnamed.CircleOptions;

/** A circle drawn on a Google map. */
public class GoogleThingMapCircle implements IThingMapCircle {
    private final Circle circle;

    private GoogleThingMapCircle(Circle circle) {
        this.circle = circle;
    }

    /** Draws the circle; null when there is no map yet. */
    public static GoogleThingMapCircle initCircle(GoogleMap map, CircleOptions options) {
        if (map == null) {
            return null;
        }
        return new GoogleThingMapCircle(map.addCircle(
                new com.google.android.gms.maps.model.CircleOptions().center(new LatLng(0, 0))));
    }
}
