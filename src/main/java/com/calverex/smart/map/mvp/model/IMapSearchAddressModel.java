package com.calverex.smart.map.mvp.model;

import com.calverex.smart.map.bean.ThingSearchAddressResult;

/** The address search model a map service builds (AbsGoogleMapService, AbsAmapService). */
public interface IMapSearchAddressModel {
    /** Clears the history of picked addresses. */
    void clearHistory();

    /** Loads the history of picked addresses. */
    void loadHistory();

    /** Resolves a picked address to its coordinates. */
    void selectAddress(ThingSearchAddressResult address);

    /** Keeps an address in the history. */
    void saveHistory(ThingSearchAddressResult result);

    /** Searches addresses for the keyword near the point, in the city and country when given. */
    void searchByKeyword(String keyword, double lat, double lon, String city, String countryCode);

    void onDestroy();
}
