package com.calverex.smart.uibizcomponents.scenesTab.bean;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The scenes tab's settings: its icon-font style (the base bean's). */
public class ThingSceneScenesTabFeatureBean extends FeatureBaseBean {
}
