package com.calverex.smart.ipc.localphotovideo.bean;

/** An album file's thumbnail: not asked for, being fetched from the camera, on the phone, or failed. */
public enum ThumbnailStatus {
    NONE,
    LOADING,
    SUCCESS,
    FAILED
}
