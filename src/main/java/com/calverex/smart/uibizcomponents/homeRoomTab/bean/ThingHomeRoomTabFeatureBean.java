package com.calverex.smart.uibizcomponents.homeRoomTab.bean;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The home room tabs' settings: their icon-font style (the base bean's). */
public class ThingHomeRoomTabFeatureBean extends FeatureBaseBean {
}
