package com.calverex.smart.ipc.panel.api.playback.banner;

/**
 * The cloud storage promotion banner the camera's message and playback pages show (its members come
 * with the pages that read them; the pages in the build only pass it on).
 */
public class CameraCloudBannerBean {
}
