package com.calverex.smart.rnplugin.trctlifecyclemanager;

/** The lifecycle module as a panel's JavaScript knows it: it only sends events (app and page shown or hidden). */
public interface ITRCTLifecycleManagerSpec {
}
