// Stand-in for the IoT platform SDK's IThingDeviceUpgradeStatusCallback: a device's firmware upgrade state changed.
package com.calverex.smart.home.sdk.callback;

public interface IThingDeviceUpgradeStatusCallback {

    enum UpgradeStatusEnum {
        NONE(0),
        UPGRADING(2),
        SUCCESS(3),
        FAILURE(4),
        WAITING(5);

        public final int type;

        UpgradeStatusEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static UpgradeStatusEnum to(int status) {
            for (UpgradeStatusEnum e : values()) if (e.type == status) return e;
            return NONE;
        }
    }

    void onStatusUpgrade(String devId, int otaStatus);

    void onStatusChange(String devId, int otaStatus);
}
