package com.calverex.smart.camera.middleware.cloud.bean;

/** An AI detection tag of a cloud recording span: the kind of event (its code), its icon address and description. */
public class AIEventBean {
    private String aiCode;
    private String aiCodeIcon;
    private String aiCodeDesc;

    public String getAiCode() {
        return aiCode;
    }

    public void setAiCode(String aiCode) {
        this.aiCode = aiCode;
    }

    public String getAiCodeIcon() {
        return aiCodeIcon;
    }

    public void setAiCodeIcon(String aiCodeIcon) {
        this.aiCodeIcon = aiCodeIcon;
    }

    public String getAiCodeDesc() {
        return aiCodeDesc;
    }

    public void setAiCodeDesc(String aiCodeDesc) {
        this.aiCodeDesc = aiCodeDesc;
    }
}
