package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calverex.smart.gallery.preview.widget.draweeview.AbstractAnimatedZoomableController;
import com.calverex.smart.gallery.preview.widget.draweeview.ZoomableDraweeViewSupport;

/** A zoomable image's tap listener: a double tap zooms in to the maximum scale at the tap, or back out. */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeViewSupport draweeView;

    public DoubleTapGestureListener(ZoomableDraweeViewSupport draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        AbstractAnimatedZoomableController controller = draweeView.getZoomableController();
        if (controller.isZoomed()) {
            controller.reset();
        } else {
            controller.zoomToPoint(controller.getMaxScale(), event.getX(), event.getY());
        }
        draweeView.invalidate();
        return true;
    }
}
