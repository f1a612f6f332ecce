package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;

import java.util.List;

/** The accounts a device group is shared with, as GroupShareEditPresenter drives it. */
public interface IGroupShareEditView {
    void updateSharedUsers(List<SharedUserInfoExtBean> data);
}
