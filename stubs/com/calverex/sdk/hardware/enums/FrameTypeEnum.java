// Stand-in for the IoT platform SDK's FrameTypeEnum: the kinds of LAN frames.
package com.calverex.sdk.hardware.enums;

public enum FrameTypeEnum {
    AP_CONFIG(0x01),
    AP_CONFIG_NEW(0x14),
    AP_CONFIG_ACK(0x15),
    AP_CONFIG_4G_GATEWAY(0x1d),
    LAN_QUERY_WIFI_LIST(0x24),
    LAN_REQUEST_DEVICE_TYPE(0x25),
    LAN_REQUEST_SCHEMA_TYPE(0x26),
    LAN_REQUEST_ACTIVE_TYPE(0x27),
    LAN_REQUEST_SCHOOL_TIME_TYPE(0x28);

    public final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
