package com.calverex.smart.plugin.tunidlmapmanager;

/** The mini app's Map plugin as the mini app calls it (the plugin adds no calls of its own). */
public interface ITUNIDLMapManagerSpec {
}
