/*
 * Declares room-list loading plus family creation and update, each taking coordinates, a place
 * name and room names.
 */
package com.calverex.smart.family.main.model;

import java.util.List;

public interface IAddFamilyModel {

    void getRoomList();

    void createFamily(String name, double lon, double lat, String geoName, List<String> roomNames);
    void updateFamily(long homeId, String homeName, double lon, double lat, String geoName, List<String> roomNames ,boolean needUpdateCurrentHome);
}
