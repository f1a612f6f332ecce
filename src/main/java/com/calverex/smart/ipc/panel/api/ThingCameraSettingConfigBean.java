package com.calverex.smart.ipc.panel.api;

/** The configuration of one setting type (its tag): whether it shows, and who handles its operation. */
public class ThingCameraSettingConfigBean {
    private String tag;
    private boolean visible = true;
    private IThingCameraSettingOperateCallback operateCallback;

    public String getTag() {
        return tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public IThingCameraSettingOperateCallback getOperateCallback() {
        return operateCallback;
    }
}
