package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;

import java.util.List;

/** The older page of the accounts one device is shared with, as DevSharePresenter drives it. */
public interface IDevShareEditView {
    void stopLoadingIndicators();

    void showUserList(List<SharedUserInfoExtBean> data);

    void showMessage(String msg);

    void refreshItem(int position);

    void reloadList();

    void removeItem(int position);

    void finishActivity();

    void setFooterVisible(boolean visible);
}
