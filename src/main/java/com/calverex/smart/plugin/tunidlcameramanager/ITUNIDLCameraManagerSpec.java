package com.calverex.smart.plugin.tunidlcameramanager;

/** The mini app's Camera plugin as the mini app calls it (the plugin adds no calls of its own). */
public interface ITUNIDLCameraManagerSpec {
}
