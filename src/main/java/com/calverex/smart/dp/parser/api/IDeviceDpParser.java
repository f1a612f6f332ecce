package com.calverex.smart.dp.parser.api;

import java.util.List;

/** The data points of one device or group, parsed from its product schema and current values. */
public interface IDeviceDpParser {

    /** The switches, null when the product has none. */
    ISwitchDp getSwitchDp();

    /** The data points the user can set, in the schema's order. */
    List<IDpParser<?>> getDpParsers();

    /** The data points the device only reports. */
    List<IDpParser<?>> getExtraDpParsers();

    /** The settable data points as cards show them (getDpParsers). */
    default List<IDeviceDp> getOperateDpList() {
        return DeviceDps.of(getDpParsers());
    }

    /** The reported data points as cards show them (getExtraDpParsers). */
    default List<IDeviceDp> getSensorDpList() {
        return DeviceDps.of(getExtraDpParsers());
    }
}
