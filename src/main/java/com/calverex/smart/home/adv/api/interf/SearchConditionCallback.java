package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;

/** Gets the device search conditions chosen in the search condition dialog. */
public interface SearchConditionCallback {
    void onCompleteSelected(DeviceSearchConditionsBean data);
}
