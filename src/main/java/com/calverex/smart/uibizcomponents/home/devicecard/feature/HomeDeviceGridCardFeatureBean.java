package com.calverex.smart.uibizcomponents.home.devicecard.feature;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The home grid device card's settings: its icon-font style (the base bean's). */
public class HomeDeviceGridCardFeatureBean extends FeatureBaseBean {
}
