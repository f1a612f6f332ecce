package com.calverex.smart.map.callback;

import com.calverex.smart.map.bean.ThingLatLonAddress;

import java.util.List;

/** Receives the addresses a map service found for the points it was asked to geocode. */
public interface OnThingGeocodeSearchListener {
    void onGeocodeSearched(List<ThingLatLonAddress> addresses);
}
