/*
 * Shows a network error tip with a text and a close button that disappears on its own: show()
 * plays a 10-second alpha animation whose listener makes the view visible when it starts and gone
 * when it ends. The close button and detaching from the window both cancel that same animator, and
 * detaching also drops it so the next show() builds a fresh one.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * 设备端录像回放网络错误提示组件
 */

public class CameraStorageNetworkTipLayout extends LinearLayout {


    private TextView tipText;
    private ImageView closeView;

    /**
     * Created lazily on the first show() and reused afterwards; null again after the view is
     * detached from the window.
     */
    private ObjectAnimator fadeAnimator;

    public CameraStorageNetworkTipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void startFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // Cancel fires onAnimationEnd, which hides the view, and start then fires
            // onAnimationStart, which shows it again, so a repeated show() restarts the full
            // countdown from fully opaque.
            fadeAnimator.start();
        } else {
            // Four evenly spaced keyframes: the view stays fully opaque through the first two
            // thirds of the animation fraction and fades to transparent only in the last third.
            fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f, 1f, 0f);
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            fadeAnimator.setDuration(10000);
            fadeAnimator.start();
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.w, this, true);

        tipText = rootView.findViewById(R.id.A);
        closeView = rootView.findViewById(R.id.B);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fadeAnimator!=null){
                    fadeAnimator.cancel();
                }
                setVisibility(GONE);
            }
        });
    }

    /**
     * 展示,10s消失
     */
    public void show() {
        startFadeAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    public void setText(String text){
        if(tipText!=null){
            tipText.setText(text);
        }
    }
}
