package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;

import java.util.List;

/** The contacts page of a device share, as MoreContactPresenter drives it. */
public interface IMoreContractInfoView {
    void onSubmitSuccess();

    void updateContacts(List<ShareDevicesContactListResultBean.ContactBean> contractList);

    void onContactRemoved(int position);
}
