/* Stand-in for the Places SDK's place (see Places): its position. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The parts of a place a fetch asks for. */
    public enum Field {
        LAT_LNG
    }
}
