package com.calverex.smart.plugin.tunidlvideomanager;

/** The mini app's Video plugin as the mini app calls it (the plugin adds no calls of its own). */
public interface ITUNIDLVideoManagerSpec {
}
