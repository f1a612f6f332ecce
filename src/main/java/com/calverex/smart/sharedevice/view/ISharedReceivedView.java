package com.calverex.smart.sharedevice.view;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;

/** The list of accounts that shared devices with the user. */
public interface ISharedReceivedView {
    void showItems(ArrayList<SharedUserInfoBean> users);

    void updateEmptyState();

    void stopRefreshing();
}
