package com.calverex.smart.video.weiget.draweeview;

/** Makes the zoom controllers of zoomable image views. */
public final class ZoomableControllers {
    private ZoomableControllers() {
    }

    public static DefaultZoomableController newInstance() {
        return new DefaultZoomableController();
    }
}
