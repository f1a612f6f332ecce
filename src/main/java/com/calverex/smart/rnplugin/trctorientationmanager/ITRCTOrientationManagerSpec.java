package com.calverex.smart.rnplugin.trctorientationmanager;

import com.facebook.react.bridge.Callback;

/** The orientation module as a panel's JavaScript calls it. */
public interface ITRCTOrientationManagerSpec {
    void getPanelOrientation(Callback callback);

    void shouldAutorotate(boolean canRotate);

    void lockOrientation(String orientationStr);
}
