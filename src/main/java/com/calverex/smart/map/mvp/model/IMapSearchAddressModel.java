package com.calverex.smart.map.mvp.model;

import com.calverex.smart.map.bean.ThingSearchAddressResult;

/** The address search model a map service builds (AbsGoogleMapService, AbsAmapService). Members keep the tree's short names. */
public interface IMapSearchAddressModel {
    /** Clears the history of picked addresses. */
    void M();

    /** Loads the history of picked addresses. */
    void d6();

    /** Resolves a picked address to its coordinates. */
    void i3(ThingSearchAddressResult address);

    /** Keeps an address in the history. */
    void b0(ThingSearchAddressResult result);

    /** Searches addresses for the keyword near the point, in the city and country when given. */
    void g3(String keyword, double lat, double lon, String city, String countryCode);

    void onDestroy();
}
