/*
 * List view contract for camera settings: starts setting pages with an action code, refreshes a
 * changed position, shows toasts, navigates, finishes, and handles third-party control clicks by
 * key or bean.
 */
package com.calverex.smart.ipc.panelmore.view;

import android.content.Intent;

import com.calverex.smart.camera.base.view.IBaseListView;

public interface ICameraSettingView extends IBaseListView {

    void startSettingPage(Intent intent, int action);

    void onSettingChanged(int position);

    void finishActivity();

    void showToast(int resId);

    void gotoActivity(Intent intent);

    void onThirdSupportClick(String attributeKey);

    void onThirdSupportClick(com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean thirdControlBean);
}
