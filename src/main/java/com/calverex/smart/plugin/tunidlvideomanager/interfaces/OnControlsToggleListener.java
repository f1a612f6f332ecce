package com.calverex.smart.plugin.tunidlvideomanager.interfaces;

/** Told when the video controls' bars are shown or hidden. */
public interface OnControlsToggleListener {
    void onControlsToggle(boolean visible);
}
