package com.calverex.smart.map.mvp.model;

/** The address search model a map service builds (AbsGoogleMapService, AbsAmapService). */
public interface IMapSearchAddressModel {
}
