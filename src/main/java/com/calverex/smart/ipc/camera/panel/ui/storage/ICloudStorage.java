package com.calverex.smart.ipc.camera.panel.ui.storage;

/**
 * The storage panel's cloud tab (CloudStorageFragment); the panel calls the fragment itself.
 */
public interface ICloudStorage {
}
