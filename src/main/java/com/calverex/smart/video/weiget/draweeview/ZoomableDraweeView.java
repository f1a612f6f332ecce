package com.calverex.smart.video.weiget.draweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.calverex.smart.gallery.preview.widget.draweeview.ZoomableDraweeViewSupport;

/** A zoomable Fresco image view that takes its zoom controller from the caller. */
public class ZoomableDraweeView extends ZoomableDraweeViewSupport {

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomableController(DefaultZoomableController controller) {
        super.setZoomableController(controller);
    }
}
