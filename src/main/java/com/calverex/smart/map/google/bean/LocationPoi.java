package com.calverex.smart.map.google.bean;

/** One place of the geocoding search's answer (API thing.app.giscenter.geocoding.search). */
public class LocationPoi {
}
