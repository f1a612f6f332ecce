/*
 * Playback controls with previous, play and next buttons, plus a full-screen play button that a
 * caller can swap in through setPortraitMode. In portrait mode a tap shows either the quick
 * controls or the lone full-screen button, depending on quickMode, and a main-thread handler fades
 * them in and hides them later (message 1 shows, message 0 hides). setSupportQuick switches to
 * landscape, where showControls does nothing and no timers run. Clicks are ignored while disabled,
 * and otherwise go to ClickListener, with the full-screen button acting as play.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import unnamed.DensityUtils;

public class QuickPlayView extends LinearLayout implements RXClickUtils.IRxCallback {

    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;
    View rootView;
    private FrameLayout controlsBackground;
    private ClickListener listener;
        /**
         * Starts as the button in the inflated layout; setPortraitMode replaces it with the
         * caller's view, and all later visibility and icon changes go to that view.
         */
        private ImageView fullScreenButton;
        /**
         * quickMode picks the three-button controls over the single full-screen button; portrait
         * turns on the show/hide timers; enabled gates clicks.
         */
        private boolean quickMode = false;
        private boolean portrait = true;
        private boolean enabled = true ;

    /**
     * Disabling also dims the whole view to half alpha, though updatePlayIcon sets alpha back to
     * 1.
     */
    public void setControlsEnabled(boolean enabled) {
        this.enabled = enabled ;
        setEnabled(enabled);
        float alpha = enabled?1:0.5f;
        setAlpha(alpha);
    }



    /**
     * The icon goes on playButton in quick mode and on the full-screen button otherwise, with
     * different drawables for portrait and landscape. Starting playback also schedules the
     * 3-second auto-hide, which showControls ignores outside portrait.
     */
    public void updatePlayIcon(boolean isPlaying) {
        fullScreenButton.setAlpha(1);
        setAlpha(1);

        if (isPlaying){
            if (this.quickMode){
                playButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_playback_pause);
            }else if (this.portrait){
                fullScreenButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_playback_pause);
            }else{
                fullScreenButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_full_screen_new_play);
            }
            showControls(false,true);
        }else{
            if (this.quickMode){
                playButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_playback_play);
            }else if (this.portrait){
                fullScreenButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_playback_play);
            }else{
                fullScreenButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_full_screen_new_pause);
            }
        }

    }

    public interface ClickListener {
        void onPrevClick();
        void onPlayClick();
        void onNextClick();
    }

    public QuickPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // then gives it this LinearLayout's default layout params.
        rootView = inflater.inflate(R.layout.H, null);
        prevButton = rootView.findViewById(R.id.d1);
        playButton = rootView.findViewById(R.id.M);
        nextButton = rootView.findViewById(R.id.I1);
        controlsBackground = rootView.findViewById(R.id.b0);
        fullScreenButton = rootView.findViewById(R.id.C1);
        RXClickUtils.bindClick(prevButton,this);
        RXClickUtils.bindClick(playButton,this);
        RXClickUtils.bindClick(nextButton,this);
        RXClickUtils.bindClick(fullScreenButton,this);


        addView(rootView);

    }

    /**
     * size is in dp and converted to pixels for both width and height; callers here pass 35.
     */
    private void setIconSize(int size, ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx((float) size);
        layoutParams.height = DensityUtils.dpToPx((float) size);
        imageView.setLayoutParams(layoutParams);
    }



    private void animateAlpha(View view, ValueAnimator valueAnimator, float target, int visibility) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                view.setAlpha(alpha);
                // Visibility is applied only when the animated value equals the target exactly.
                // A target equal to the start value applies it on the first frame, the end value on the last.
                if (alpha == target) {
                    view.setVisibility(visibility);
                }
            }
        });
        valueAnimator.start();
    }




    /**
     * Both runnables run on the main looper, so they can touch views. Calling
     * removeCallbacksAndMessages(null) cancels any pending show or hide.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideRunnable.run();
                    break;
                case 1:
                    showRunnable.run();
                    break;
            }
        }
    };
    /**
     * The target of 0 is the animator's first value, so the view becomes VISIBLE on the first
     * frame and then fades from 0 to 1 over 300 ms.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            if (quickMode) {
                animateAlpha(QuickPlayView.this, valueAnimator,0f, View.VISIBLE);
            }else {
                animateAlpha(fullScreenButton, valueAnimator,0f, View.VISIBLE);
            }
        }
    };

    /**
     * Fades both this view and the full-screen button from 1 to 0 over 300 ms, setting them GONE
     * on the frame where alpha reaches 0.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1,0).setDuration(300);
                animateAlpha(QuickPlayView.this,valueAnimator,0f,View.GONE);
                animateAlpha(fullScreenButton, valueAnimator,0f,View.GONE);
        }
    };

        /**
         * Enters portrait mode: adopts the caller's full-screen button, applies the portrait
         * background and 35 dp icons, then hides both controls at once and cancels any pending
         * timer.
         */
        public void setPortraitMode(boolean supportQuick,@NonNull ImageView ctrl_full_screen){
            this.quickMode = supportQuick;
            this.fullScreenButton = ctrl_full_screen;
            portrait = true ;
            controlsBackground.setBackground(getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.playback_quick_view_portait_bg));
            setIconViewSize(35);
            showControls(false , false);
        }

        //竖屏模式下点击显示快放
        public void showControls(boolean show, boolean delay) {
            // Outside portrait mode all show and hide requests are ignored.
            if (!portrait) return;
            // An immediate request cancels pending messages. Show makes exactly one of this view
            // or the full-screen button visible, chosen by quickMode, while hide sets both to
            // GONE.
            if (!delay) {
                hideHandler.removeCallbacksAndMessages(null);
                   if (show){
                       if (quickMode){
                           setVisibility(View.VISIBLE);
                           fullScreenButton.setVisibility(View.GONE);
                       }else {
                           fullScreenButton.setVisibility(View.VISIBLE);
                           setVisibility(View.GONE);
                       }
                   }else{
                       setVisibility(View.GONE);
                       fullScreenButton.setVisibility(View.GONE);
                   }
            } else if (show) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler.sendEmptyMessageDelayed(1, 100);
            }else  {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler.sendEmptyMessageDelayed(0, 3000);
            }

        }
    @Override
    public void rxOnClick(View view) {
        if (!enabled)
        {
            return ;
        }

        if (portrait) {
            // A click while a hide is pending restarts the 3-second countdown, so controls in use
            // stay visible; if no hide is pending, nothing is scheduled.
            if (hideHandler.hasMessages(0)){
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler.sendEmptyMessageDelayed(0,3000);
            }
        }
        if (listener != null) {
            if (view.getId() == R.id.d1) {
                listener.onPrevClick();
            } else if (view.getId() == R.id.M) {
                listener.onPlayClick();
            } else if (view.getId() == R.id.I1) {
                listener.onNextClick();
            } else if (view.getId() == R.id.C1) {
                listener.onPlayClick();
            }
        }
    }

    public void setIconViewSize(int size) {
            setIconSize(size, prevButton);
            setIconSize(size, playButton);
            setIconSize(size, nextButton);
        }

        public void setListener(ClickListener listener) {
            this.listener = listener;
        }

        /**
         * Switches to landscape: portrait is cleared and pending timers are cancelled, so the
         * controls stay as they are. Without quick support the control background is hidden and
         * only the full-screen button is shown; with quick support, visibility is left unchanged.
         */
        public void setSupportQuick(boolean supportQuick) {
            this.quickMode = supportQuick;
            portrait = false;
            hideHandler.removeCallbacksAndMessages(null);
            controlsBackground.setBackground(getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.playback_quick_view_landscape_bg));
            setIconViewSize(35);
            if (!supportQuick){
                controlsBackground.setVisibility(View.GONE);
                fullScreenButton.setVisibility(View.VISIBLE);
            }
        }
    }
