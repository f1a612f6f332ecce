/*
 * Declares, for a service reached through BaseService, the single hook that shows the device
 * search condition dialog.
 */
package com.calverex.smart.home.adv.api.service;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.bean.SearchConditionsFlags;
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback;

import unnamed.BaseService;

/** The dialog that picks the conditions of a whole-house device search. */
public abstract class AbsSearchConditionUIService extends BaseService {

    public abstract void showSearchConditionDialog(FragmentActivity activity, long homeId,
            @SearchConditionsFlags int searchConfig, DeviceSearchConditionsBean selectConditionsBean,
            SearchConditionCallback callback);
}
