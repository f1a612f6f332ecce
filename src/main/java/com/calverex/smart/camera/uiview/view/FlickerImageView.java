package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture just taken over the video: a white flash when the shot is taken, then the picture
 * shrinking toward the button that took it.
 */
public class FlickerImageView extends AppCompatImageView {
    public FlickerImageView(Context context) {
        super(context);
    }

    public FlickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture (a file path). */
    public void loadImage(String path) {
        setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
        setVisibility(View.VISIBLE);
    }

    /** The flash of a shot: white, fading out. */
    public void alphaAnimation() {
        setImageDrawable(null);
        setBackgroundColor(0xFFFFFFFF);
        setVisibility(View.VISIBLE);
        AlphaAnimation flash = new AlphaAnimation(1f, 0f);
        flash.setDuration(300);
        flash.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                setBackground(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(flash);
    }

    /**
     * Shrinks the picture to scaleX/scaleY while moving it by (toX, toY) pixels over duration ms;
     * keepAfter leaves it there, else it goes back.
     */
    public void setFlickerAnimation(float scaleX, float scaleY, int toX, int toY, long duration, boolean keepAfter) {
        setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        if (scaleX > 0 && scaleY > 0) {
            set.addAnimation(new ScaleAnimation(1f, scaleX, 1f, scaleY));
        }
        set.addAnimation(new TranslateAnimation(0, toX, 0, toY));
        set.setDuration(duration);
        set.setFillAfter(keepAfter);
        startAnimation(set);
    }
}
