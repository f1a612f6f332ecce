package com.calverex.smart.uicomponents.scenerecommendtab.bean;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The recommended-scene tab's settings: its icon-font style (the base bean's). */
public class ThingSceneRecommendTabFeatureBean extends FeatureBaseBean {
}
