package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;

/**
 * The camera's video view: it makes the view the player draws into (the stand-in player draws a
 * picture into an ImageView), tells taps to its callback and, once PTZ is on, turns swipes into
 * pan-tilt directions. The picture can be zoomed (from 1 up to the maximum scale), each change told to
 * the zoom listener; a fisheye camera's view settings change nothing (the stand-in's picture is flat).
 */
public class ThingCameraView extends FrameLayout {
    private AbsVideoViewCallback callback;
    private OnRenderDirectionCallback directionCallback;
    private ImageView videoView;
    private boolean ptzSupported;
    private OnRenderZoomListener zoomListener;
    private float scale = 1f;
    private float maxScale = 1f;
    private final GestureDetector detector;

    public ThingCameraView(Context context) {
        this(context, null);
    }

    public ThingCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (callback != null) {
                    callback.videoViewClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!ptzSupported || directionCallback == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) directionCallback.onRight();
                    else directionCallback.onLeft();
                } else {
                    if (dy > 0) directionCallback.onDown();
                    else directionCallback.onUp();
                }
                return true;
            }
        });
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.callback = callback;
    }

    /** Makes the picture's view for the given player provider and hands it to the callback. */
    public void createVideoView(int sdkProvider) {
        removeAllViews();
        videoView = new RenderView(getContext());
        videoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onCreated(videoView);
        }
    }

    /** Makes the picture's view for the device named by the key (the view is the same for every provider). */
    public void createVideoView(String key) {
        createVideoView(0);
    }

    /** The view the player draws into. */
    public Object createdView() {
        return videoView;
    }

    public void supportPTZ() {
        ptzSupported = true;
    }

    public void supportRenderDirection(OnRenderDirectionCallback callback) {
        directionCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (directionCallback != null && ptzSupported) {
                directionCallback.onCancel();
            }
            if (callback != null) {
                callback.onActionUP();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    public void setZoomListener(OnRenderZoomListener listener) {
        zoomListener = listener;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        maxScale = Math.max(1f, maxScaleFactor);
    }

    /** Zooms the picture to the scale (kept between 1 and the maximum). */
    public void setExactScaleFactor(float factor) {
        float old = scale;
        scale = Math.max(1f, Math.min(factor, maxScale));
        if (videoView != null) {
            videoView.setScaleX(scale);
            videoView.setScaleY(scale);
        }
        if (zoomListener != null) {
            zoomListener.onZoomFree(old, scale);
        }
    }

    /** The fisheye view's template for a camera, its mode and render type (a flat picture here). */
    public void setEapilViewTemple(String devId, int template) {
    }

    public void setEapilViewMode(int mode) {
    }

    public void setEapilRenderType(int type) {
    }

    /** Whether a fisheye picture turns with the phone (a flat picture here). */
    public void setAutoRotation(boolean autoRotation) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The picture's fit: -2 fills the view (cropped), any other mode shows the whole picture. */
    public void setMonitorScaleMultiple(int mode) {
        if (videoView != null) {
            videoView.setScaleType(mode == -2 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        }
    }

    /** Turns the picture by the angle the camera is mounted at (degrees). */
    public void setRotateAngle(int angle) {
        if (videoView != null) videoView.setRotation(angle);
    }

    /** The view the player draws into: the camera players take it as their render view (IRegistorIOTCListener). */
    static final class RenderView extends ImageView implements com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener {
        RenderView(Context context) {
            super(context);
        }
    }
}
