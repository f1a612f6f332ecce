package com.calverex.smart.map.bean;

/** The address the map model found for a place, as IMapView.showAddress receives it. */
public class ThingMapAddress {
}
