package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;

import java.util.List;

/** The list of accounts a device is shared with, as MemberSharedManagerPresenter drives it. */
public interface IMemberShareManagerView {
    void finishLoading();

    void onDataLoaded(List<SharedUserInfoExtBean> members);

    void showMessage(String msg);

    void showLoading(boolean enabled);

    void refreshMembers();

    void updateItem(int position);

    void removeItem(int position);
}
