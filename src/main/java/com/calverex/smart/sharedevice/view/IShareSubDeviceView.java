package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;

import java.util.List;

/** The page that lists a gateway's sub-devices to pick for sharing. */
public interface IShareSubDeviceView {
    void showSubDevices(List<ShareSubDeviceBean> devices);
}
