package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;

import java.util.List;

/** The Matter fabrics (controllers) of a device, as MatterSharedManagerPresenter drives it. */
public interface IMatterShareManagerView {
    void onDataLoaded(List<OperationalFabricInfo> fabrics);

    void showMessage(String msg);

    void finishLoading();

    void removeItem(int position);
}
