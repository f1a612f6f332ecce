// Stand-in for the IoT platform SDK's PushType: the kinds of push a user switches on or off.
package com.calverex.smart.sdk.bean.push;

public enum PushType {
    PUSH_ALARM("alarm"),
    PUSH_FAMILY("family"),
    PUSH_NOTIFY("notification"),
    PUSH_MARKETING("marketing"),
    PUSH_ALARM_PHONE("alarm_phone"),
    PUSH_ALARM_SMS("alarm_sms"),
    PUSH_ALARM_SYSTEM("alarm_system");

    private final String type;

    PushType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
