package com.calverex.smart.family.api.listener;

import java.util.List;

/**
 * Told when a family's information (name, place and rooms) has been filled in.
 */
public interface OnFamilyCompleteListener {
    void onFamilyComplete(long homeId, String name, double lon, double lat, String geoName, List<String> rooms);
}
