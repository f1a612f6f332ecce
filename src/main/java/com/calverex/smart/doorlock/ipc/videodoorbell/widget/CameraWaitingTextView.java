/*
 * Compound view that inflates a layout holding a text and an image whose drawable is a frame
 * animation, then starts or stops that animation as the image is shown or hidden and when the view
 * leaves its window.
 */
package com.calverex.smart.doorlock.ipc.videodoorbell.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.doorlock.ipc.R;

public class CameraWaitingTextView extends RelativeLayout {

    private TextView waitingTxt;
    private ImageView waitingIv;
    private AnimationDrawable waitingAnim;

    public CameraWaitingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.camera_waiting_text_view, this, true);
        waitingTxt = (TextView) findViewById(R.id.waiting_txt);
        waitingIv = (ImageView) this.findViewById(R.id.waiting_iv);
        // The cast requires the image's drawable in the layout to be an AnimationDrawable, or it
        // throws ClassCastException; a missing drawable leaves waitingAnim null.
        waitingAnim = (AnimationDrawable) waitingIv.getDrawable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps frames from running once the view is off screen; the isRunning
        // check skips the stop when nothing is running.
        if (waitingAnim != null && waitingAnim.isRunning()) {
            waitingAnim.stop();
        }
    }

    public void setWaitingIvVisibility(boolean isVisible) {
        if (isVisible) {
            waitingIv.setVisibility(View.VISIBLE);
            if (waitingAnim != null) {
                waitingAnim.start();
            }
        } else {
            // The animation is stopped before the image goes GONE, so hiding the image also ends
            // the frame loop.
            if (waitingAnim != null && waitingAnim.isRunning()) {
                waitingAnim.stop();
            }
            waitingIv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the waiting text and starts the waiting animation.
     */
    public void setWaitingTxt(int resId) {
        waitingTxt.setText(resId);
        // This start does not touch the image's visibility, so after setWaitingIvVisibility(false)
        // the frames run on an image that is GONE.
        waitingAnim.start();
    }

}
