package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.ClientDpUiBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

/** Acts on a device card's data points: its switch, one data point, or all of them. */
public interface IDpController {

    void onSwitchOpenClicked(HomeItemUIBean homeItemUIBean);

    void onSwitchClosedClicked(HomeItemUIBean homeItemUIBean);

    void onSwitchClicked(HomeItemUIBean homeItemUIBean);

    void onGetAllFunctionClicked(HomeItemUIBean homeItemUIBean);

    void onDpClicked(HomeItemUIBean homeItemUIBean, ClientDpUiBean dp);
}
