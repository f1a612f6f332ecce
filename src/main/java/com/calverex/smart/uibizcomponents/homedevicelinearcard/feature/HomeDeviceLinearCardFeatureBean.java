package com.calverex.smart.uibizcomponents.homedevicelinearcard.feature;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The linear home device card's settings: colours ("#RRGGBB" or theme tokens) of the offline text and the switch states. */
public class HomeDeviceLinearCardFeatureBean extends FeatureBaseBean {
    private String bleOfflineColor;
    private String switchOpenColor;
    private String switchCloseColor;

    public String getBleOfflineColor() {
        return bleOfflineColor;
    }

    public void setBleOfflineColor(String bleOfflineColor) {
        this.bleOfflineColor = bleOfflineColor;
    }

    public String getSwitchOpenColor() {
        return switchOpenColor;
    }

    public void setSwitchOpenColor(String switchOpenColor) {
        this.switchOpenColor = switchOpenColor;
    }

    public String getSwitchCloseColor() {
        return switchCloseColor;
    }

    public void setSwitchCloseColor(String switchCloseColor) {
        this.switchCloseColor = switchCloseColor;
    }
}
