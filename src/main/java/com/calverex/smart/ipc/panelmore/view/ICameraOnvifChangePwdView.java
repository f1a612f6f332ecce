/*
 * Declares the ONVIF password change view: it supplies the old and new passwords and reports
 * success.
 */
package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.android.mvp.view.IView;

public interface ICameraOnvifChangePwdView extends IView {
    String getOldPassword();
    String getNewPassword();
    void onChangeSuccess();
}
