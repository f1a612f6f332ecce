package com.calverex.smart.ipc.camera.panel.ui.storage;

/**
 * The storage panel's SD card playback tab (PlaybackFragment); the panel calls the fragment itself.
 */
public interface IPlaybackStorage {
}
