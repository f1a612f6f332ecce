/*
 * Builds in code a RelativeLayout strip holding a right-aligned, button-styled TextView and a
 * description of up to two lines. showPhoto and showPhotoWithText update the description and can
 * run a 3-second alpha animation that makes the strip visible, keeps it opaque, then fades it out
 * and hides it. The animator is created on first use and restarted on later calls. It is cancelled
 * and released when the view leaves its window.
 */
package com.calverex.smart.homearmed.camera.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.security.camera.R;

public class PhotoLayout extends RelativeLayout {

  /**
   * Returned by getPhotoBtn so callers can attach their own click handling.
   */
  private TextView photoBtn;
  private TextView descView;
  private ObjectAnimator fadeAnimator;

  public PhotoLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  /**
   * Restarting a fade that is already running first cancels it, which fires onAnimationEnd and
   * hides the view. start then shows it again at full opacity for the whole 3 seconds.
   */
  private void startFadeAnimation() {
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
      fadeAnimator.start();
    } else {
      // The four values are spaced evenly over the duration, so alpha stays at 1 for the first 2
      // of 3 seconds and falls to 0 in the last second.
      fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 1, 1, 0);
      fadeAnimator.addListener(
          new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
              setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              // The view ends at alpha 0 and GONE; the next start resets alpha to the first value
              // of 1 and makes the view visible.
              setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
          });
      fadeAnimator.setDuration(3000);
      fadeAnimator.start();
    }
  }

  private void initViews(Context context) {
    setBackgroundResource(R.drawable.armed_camera_photo_drawable_bg);

    photoBtn = new TextView(context);
    // The button size comes from dimension resources, and its right margin uses the same dimension
    // as the description's left margin.
    LayoutParams layoutParams =
        new LayoutParams(
            getResources().getDimensionPixelOffset(R.dimen.k),
            getResources().getDimensionPixelOffset(R.dimen.j));
    layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.i);
    layoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    photoBtn.setBackgroundResource(R.drawable.armed_camera_goto_photo_drawable_bg);
    photoBtn.setGravity(Gravity.CENTER);
    photoBtn.setText(R.string.n);
    photoBtn.setTextColor(Color.parseColor("#1989FA"));
    photoBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m));
    photoBtn.setLayoutParams(layoutParams);
    addView(photoBtn);

    descView = new TextView(context);
    // The description is positioned only vertically, and long text is cut to two lines ending in
    // an ellipsis.
    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.i);
    layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.l);
    descView.setEllipsize(TextUtils.TruncateAt.END);
    descView.setMaxLines(2);
    descView.setGravity(Gravity.CENTER_VERTICAL);
    descView.setText(R.string.D);
    descView.setTextColor(getResources().getColor(R.color.j));
    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m));
    descView.setLayoutParams(layoutParams);
    addView(descView);
  }

  public void showPhoto(String path, String desc) {
    showPhotoWithText(path, desc, true);
  }

  public void showPhotoWithText(String path, String desc, boolean playAnim) {
    // A null or empty desc keeps the current text, which starts as R.string.D.
    if (!TextUtils.isEmpty(desc)) {
      descView.setText(desc);
    }
    // Without the animation, only the text changes and the visibility is left as it is.
    if (playAnim) {
      startFadeAnimation();
    }
  }

  public View getPhotoBtn() {
    return photoBtn;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Nulling the animator makes the next showPhoto build a fresh one with its listener after the
    // view is attached again.
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
      fadeAnimator = null;
    }
  }
}
