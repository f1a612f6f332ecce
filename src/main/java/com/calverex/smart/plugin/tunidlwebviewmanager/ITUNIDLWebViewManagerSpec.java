package com.calverex.smart.plugin.tunidlwebviewmanager;

/** The mini app's WebView plugin as the mini app calls it (the plugin adds no calls of its own). */
public interface ITUNIDLWebViewManagerSpec {
}
