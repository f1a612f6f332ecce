package com.calverex.smart.uibizcomponents.home.devicecard.api;

import android.view.View;

/** A home device card view, whose parts (icon, name, switch, ...) are found by their code. */
public interface IHomeDeviceCard {

    /** The card's part of that code ("C" is the icon), or null when the card has none. */
    View getViewByCode(String code);

    /** The card's UI settings (null for a card without any). */
    default IHomeDeviceCardUIBean getUiConfig() {
        return null;
    }
}
