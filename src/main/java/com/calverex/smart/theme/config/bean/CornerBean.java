/*
 * Holds three corner-style strings, one each for alerts, buttons and cards. The no-argument
 * constructor leaves them empty and the full one sets them as given.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

/**
 * Corner style ("angle" or "straight") of alerts, buttons and cards.
 */
@Keep
public class CornerBean {
    private String alertCornerType = "";
    private String buttonCornerType = "";
    private String cardCornerType = "";

    public CornerBean() {
    }

    /**
     * Values are stored unchecked, so any string, or null, is kept as is.
     */
    public CornerBean(String alertCornerType, String buttonCornerType, String cardCornerType) {
        this.alertCornerType = alertCornerType;
        this.buttonCornerType = buttonCornerType;
        this.cardCornerType = cardCornerType;
    }

    public String getAlertCornerType() { return alertCornerType; }
    public String getButtonCornerType() { return buttonCornerType; }
    public String getCardCornerType() { return cardCornerType; }
}
