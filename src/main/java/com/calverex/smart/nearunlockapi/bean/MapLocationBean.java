package com.calverex.smart.nearunlockapi.bean;

/** A place on the map whose geofence NearUnlockService.fetchGeoFenceInfo asks for; no caller reads a field. */
public class MapLocationBean {
}
