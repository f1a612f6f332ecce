package com.calverex.smart.scene.business.interfaces;

/** Told when a scene recommendation has finished loading (shown or not). */
public interface ILoadDataListener {
    void onLoadFinished();
}
