package unnamed;

import android.view.MotionEvent;

import com.calverex.smart.gallery.preview.widget.draweeview.ZoomableDraweeViewSupport;

/**
 * A zoomable image's double tap, taken from the double tap's events: when the second tap lifts,
 * the image zooms in to its maximum scale at the tap, or back out.
 */
public class TapListener extends DoubleTapGestureListener {

    public TapListener(ZoomableDraweeViewSupport draweeView) {
        super(draweeView);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            return super.onDoubleTap(event);
        }
        return true;
    }
}
