package com.calverex.smart.plugin.tunidlvideomanager.interfaces;

/**
 * The video's progress listener the controls keep. Written without members: no line of the tree
 * tells it anything yet.
 */
public interface OnVideoProgressListener {
}
