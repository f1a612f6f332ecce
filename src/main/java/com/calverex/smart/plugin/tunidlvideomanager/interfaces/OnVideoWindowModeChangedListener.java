package com.calverex.smart.plugin.tunidlvideomanager.interfaces;

/** Told when the video's window mode changes (10 normal, 11 full screen, 12 tiny window). */
public interface OnVideoWindowModeChangedListener {
    void onVideoWindowModeChange(int windowMode);
}
