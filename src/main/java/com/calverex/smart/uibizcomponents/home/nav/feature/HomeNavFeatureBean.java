package com.calverex.smart.uibizcomponents.home.nav.feature;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The home navigation bar's settings: its icon-font style (the base bean's). */
public class HomeNavFeatureBean extends FeatureBaseBean {
}
