// Stand-in for the React Native host of a camera's RN panel on a pad (RnPanelApp opens it when
// LargeScreenUtil.isPad()): the same stand-in host as TRCTSmartCameraPanelActivity.
package com.calverex.smart.ipc.camera.rnpanel.activity;

public class TRCTSmartCameraHDPanelActivity extends TRCTSmartCameraPanelActivity {
}
