/*
 * Every touch goes to a tap detector and a pinch detector. Pinches scale the controller's
 * transform about their focus point. One-finger moves pan the image only while it is zoomed and no
 * pinch is running. onDraw applies the controller's matrix to the canvas before Fresco draws, so
 * zoom and pan exist only in drawing. The controller's bounds follow the view's size through
 * onSizeChanged and setZoomableController.
 */
package com.calverex.smart.gallery.preview.widget.draweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that zooms: pinch or the tap listener's double tap scale the image (up to
 * the controller's maximum), a drag moves the zoomed image, and single taps go to the tap listener.
 */
public class ZoomableDraweeViewSupport extends SimpleDraweeView {
    private AbstractAnimatedZoomableController zoomableController = new AbstractAnimatedZoomableController();
    private final ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private boolean longpressEnabled = true;
    private float lastX;
    private float lastY;

    public ZoomableDraweeViewSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to its previous event, so scaleBy multiplies
                // it into the current scale and keeps the result between 1 and the maximum.
                zoomableController.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        // A listener that does nothing by default, so tapDetector already exists when onTouchEvent
        // or setIsLongpressEnabled first uses it.
        setTapListener(new GestureDetector.SimpleOnGestureListener());
    }

    public AbstractAnimatedZoomableController getZoomableController() {
        return zoomableController;
    }

    /** Takes another controller (its own maximum scale), sized to this view. */
    protected void setZoomableController(AbstractAnimatedZoomableController controller) {
        zoomableController = controller;
        controller.setViewBounds(getWidth(), getHeight());
        invalidate();
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longpressEnabled = enabled;
        // The setting is also stored, so a tap listener set later is built with it.
        tapDetector.setIsLongpressEnabled(enabled);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapDetector = new GestureDetector(getContext(), listener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoomableController.setViewBounds(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // A pan moves by the distance from the previous event's point. The pinch check stops a
        // two-finger gesture from also panning.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && zoomableController.isZoomed() && !scaleDetector.isInProgress()) {
            zoomableController.translateBy(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // When the first pointer lifts, index 1 becomes the reference point, so the next move of
        // the remaining finger does not jump by the distance between the two fingers.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        ViewParent parent = getParent();
        // Only when interception while zoomed is turned off: the parent is barred from taking
        // touches while the image is zoomed, and allowed again once the scale is back to 1.
        if (parent != null && !allowTouchInterceptionWhileZoomed) {
            parent.requestDisallowInterceptTouchEvent(zoomableController.isZoomed());
        }
        // Returning true keeps every gesture coming to this view, including taps that do nothing.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the zoom matrix from applying to later drawing on the same
        // canvas.
        int saved = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
