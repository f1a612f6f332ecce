package com.calverex.smart.sharedevice.view;

/** The share entry page of one device, as SharePresenter drives it. */
public interface IAddShareMainView {
    void showShareError();

    /** How many accounts the device is shared with. */
    void updateShareCount(int count);

    /** How many accounts one short code may be used by; -1 when the cloud sets no limit. */
    void setShareDeviceNum(Long shareDeviceNum);

    String getShareCount();
}
