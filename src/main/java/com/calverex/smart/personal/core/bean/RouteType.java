package com.calverex.smart.personal.core.bean;

/**
 * How a featured service opens (RouteInfo.routeType): a universal device panel (1, the panel's
 * entrance type as the home's cloud cards number it), a mini program (2) or a page of the app (3).
 */
public enum RouteType {
    RN(1),
    MINI_APP(2),
    APP(3);

    private final int entranceType;

    RouteType(int entranceType) {
        this.entranceType = entranceType;
    }

    public int getEntranceType() {
        return entranceType;
    }
}
