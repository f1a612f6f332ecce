package com.calverex.smart.intelligence_bridge.model;

/**
 * The event that shows or hides the scene tab's order icon, with the page it opens.
 */
public class IntelligenceOrderEventModel {
    private final boolean show;
    private final String orderUrl;

    public IntelligenceOrderEventModel(String orderUrl, boolean show) {
        this.show = show;
        this.orderUrl = orderUrl;
    }

    public boolean isShow() {
        return show;
    }

    public String getOrderUrl() {
        return orderUrl;
    }
}
