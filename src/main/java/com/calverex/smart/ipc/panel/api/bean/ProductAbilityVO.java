package com.calverex.smart.ipc.panel.api.bean;

/** A camera product's settings ability: its extra configuration (names of what it offers or hides). */
public class ProductAbilityVO {
    private String extConfig;

    public String getExtConfig() {
        return extConfig;
    }

    public void setExtConfig(String extConfig) {
        this.extConfig = extConfig;
    }
}
