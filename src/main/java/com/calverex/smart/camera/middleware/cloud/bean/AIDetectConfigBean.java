package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.List;

/**
 * A camera's AI detection configuration in the cloud: whether it is an AI device, the switch, the kinds of events
 * it can tag (aiItemList), whether custom codes are supported, and the kinds the loaded recordings were tagged with
 * (hasEventAIItemList, which the cloud panel's filter lists).
 */
public class AIDetectConfigBean {
    private boolean aiDevice;
    private int switchState;
    private boolean supportCustomCode;
    private List<AIDetectEventBean> aiItemList;
    private List<AIDetectEventBean> hasEventAIItemList;

    public boolean isAiDevice() {
        return aiDevice;
    }

    public void setAiDevice(boolean aiDevice) {
        this.aiDevice = aiDevice;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public boolean isSupportCustomCode() {
        return supportCustomCode;
    }

    public void setSupportCustomCode(boolean supportCustomCode) {
        this.supportCustomCode = supportCustomCode;
    }

    public List<AIDetectEventBean> getAiItemList() {
        return aiItemList;
    }

    public void setAiItemList(List<AIDetectEventBean> aiItemList) {
        this.aiItemList = aiItemList;
    }

    public List<AIDetectEventBean> getHasEventAIItemList() {
        return hasEventAIItemList;
    }

    public void setHasEventAIItemList(List<AIDetectEventBean> hasEventAIItemList) {
        this.hasEventAIItemList = hasEventAIItemList;
    }
}
