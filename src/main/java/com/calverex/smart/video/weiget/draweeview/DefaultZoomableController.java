package com.calverex.smart.video.weiget.draweeview;

import com.calverex.smart.gallery.preview.widget.draweeview.AbstractAnimatedZoomableController;

/** The zoom state of a {@link ZoomableDraweeView}, with its maximum scale factor. */
public class DefaultZoomableController extends AbstractAnimatedZoomableController {

    public void setMaxScaleFactor(float maxScaleFactor) {
        setMaxScale(maxScaleFactor);
    }
}
