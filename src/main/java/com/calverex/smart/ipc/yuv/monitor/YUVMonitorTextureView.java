package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/** The texture a camera player draws its decoded frames on; its surface exists once the texture is available. */
public class YUVMonitorTextureView extends TextureView {

    public YUVMonitorTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Surface getSurface() {
        SurfaceTexture texture = getSurfaceTexture();
        return texture == null ? null : new Surface(texture);
    }
}
