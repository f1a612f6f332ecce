package com.calverex.smart.ipc.messagecenter.bean;

/** A tag the camera's AI gives its messages (a person, a pet...): its code and its name. */
public class AITagBean {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
