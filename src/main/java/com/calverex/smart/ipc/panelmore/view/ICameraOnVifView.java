/*
 * List view contract adding a call that launches an ONVIF page with a request code.
 */
package com.calverex.smart.ipc.panelmore.view;

import android.content.Intent;

import com.calverex.smart.camera.base.view.IBaseListView;

public interface ICameraOnVifView extends IBaseListView {
    void startOnvifPage(Intent intent,int requestCode);
}
