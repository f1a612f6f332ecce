package com.calverex.smart.ipc.panel.api.bean;

/** A camera product's settings ability: its extra configuration (names of what it offers or hides). */
public class ProductAbilityVO {
    private String extConfig;
    private boolean open;

    /** Whether the ability is switched on for the product. */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getExtConfig() {
        return extConfig;
    }

    public void setExtConfig(String extConfig) {
        this.extConfig = extConfig;
    }
}
