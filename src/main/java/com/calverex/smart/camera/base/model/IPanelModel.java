package com.calverex.smart.camera.base.model;

/** A camera page's model: released when its page goes. */
public interface IPanelModel {
    void onDestroy();
}
