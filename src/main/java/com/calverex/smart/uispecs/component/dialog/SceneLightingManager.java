/*
 * Drives the animations and brightness display of a lighting card. The card's height grows while
 * the percent text slides by its margin and fades, and the card pulses in scale once both end.
 * Four icons' alphas track a percentage. startAnimations converts the dp fields to pixels, starts
 * the height and margin animators together and posts the pulse for the same duration. setProgress
 * stores a value and hands it to updateBrightness, which also sets the text and seek bar.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import unnamed.FactorInterpolator;

public class SceneLightingManager extends BaseDialogManager {

    private CardView cardView;
    private AppCompatSeekBar seekBar;
    private TextView percentText;
    private ImageView icon2, icon3, icon4;

    private ImageView icon1;

    /**
     * The four size fields hold dp values; startAnimations converts them with dpToPx before
     * animating.
     */
    private int startHeight; // dp
    private int endHeight;   // dp
    private int startMargin; // dp
    private int endMargin;   // dp
    private int animDuration; // ms
    private int pulseDuration;

    private int progress;

    /**
     * Animates the right margin between two pixel values and fades the view in step, with alpha
     * equal to value / to: from 0 to 40, alpha is 0.5 at margin 20 and 1 at the end. The layout
     * params must be FrameLayout.LayoutParams for the cast to succeed, and requestLayout applies
     * each new margin.
     */
    private void animateMargin(View view, int from, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.setMargins(0, 0, value, 0);
            view.setAlpha((float) value / to);
            view.requestLayout();
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Writes each animated value into the layout height and requests a layout, so the height
     * changes frame by frame.
     */
    private void animateHeight(View view, int from, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = value;
            view.requestLayout();
        });
        animator.setDuration(duration);
        animator.start();
    }


    /**
     * Scales the card from 95% back to full size on both axes together over pulseDuration.
     */
    private void pulseCard() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardView, "scaleX", 0.95f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardView, "scaleY", 0.95f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(pulseDuration);
        set.setInterpolator(new FactorInterpolator(0.4f));
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    // Fades the four brightness icons according to the percentage
    private void updateBrightness(int percent) {
        // Picks the band of 25 the percent falls in. That band's icon gets alpha (percent − band
        // start + 5) / 100. Icons of higher bands sit at 0.05, and those of lower bands at 0.3,
        // except icon4 at 0.8. So 80 gives icon1 (80 − 75 + 5) / 100 = 0.1, and 60 gives icon2
        // 0.15. Below 25 only icon4 varies, as (percent + 55) / 100: 10 gives 0.65 and 0 gives
        // 0.55.
        float progressBar = 0;
        if (((float) percent - 75) >= 0) {
            progressBar = (float) percent - 75;
            float alpha = (progressBar + 5) / 100;
            icon1.setAlpha(alpha);
            icon2.setAlpha(0.3f);
            icon3.setAlpha(0.3f);
            icon4.setAlpha(0.8f);
        } else if (((float) percent - 50) >= 0) {
            progressBar = (float) percent - 50;
            float alpha = (progressBar + 5) / 100;
            icon1.setAlpha(0.05f);
            icon2.setAlpha(alpha);
            icon3.setAlpha(0.3f);
            icon4.setAlpha(0.8f);
        } else if (((float) percent - 25) >= 0) {
            progressBar = (float) percent - 25;
            float alpha = (progressBar + 5) / 100;
            icon1.setAlpha(0.05f);
            icon2.setAlpha(0.05f);
            icon3.setAlpha(alpha);
            icon4.setAlpha(0.8f);
        } else {
            progressBar = (float) percent;

            float alpha = (progressBar + 55) / 100;
            icon1.setAlpha(0.05f);
            icon2.setAlpha(0.05f);
            icon3.setAlpha(0.05f);
            icon4.setAlpha(alpha);
        }

        // Text and seek bar both take the raw percent, after the icons are set.
        percentText.setText(percent + "%");
        seekBar.setProgress(percent);
    }
    /**
     * Rounds dp times screen density, so 48 dp at density 2.75 gives 132 px.
     */
    int dpToPx(int dp) {
        float density = rootView.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    public void startAnimations() {
        animateHeight(cardView, dpToPx(startHeight), dpToPx(endHeight), animDuration);
        animateMargin(percentText, dpToPx(startMargin), dpToPx(endMargin), animDuration);
        // The delay equals the shared duration of the height and margin animations, so the pulse
        // begins as they finish.
        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulseCard();
            }
        }, animDuration);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updateBrightness(progress);
    }

    public interface OnSceneLightingListener {

    }


    /**
     * Protected, so only subclasses and classes in this package can construct it; the base
     * receives null, 0 and null.
     */
    protected SceneLightingManager() {
        super(null, 0, null);
    }
}
