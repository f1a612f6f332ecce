/*
 * Gives an AppBarLayout a pull-to-stretch effect. When the nested scroll pulls down while the bar
 * is at full height, the cover image scales up, the bar and content view get taller and the title
 * and info block slide down. When the scroll stops the stretch is undone, animated over 300 ms
 * unless a fast fling cleared smoothRestore. onLayoutChild must run first, because it looks up the
 * child views and caches the heights every other method reads. scrollOffset is shared state:
 * onNestedPreScroll adds to it, updateLayoutForScale caps it, animateRestore zeroes it and
 * updateToolbarColors compares it with collapseThreshold to switch the toolbar look.
 */
package com.calverex.smart.scene.recommend.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.calverex.smart.scene.recommend.R;
import com.calverex.smart.theme.ThingTheme;

import unnamed.DrawableTint;

public class AppbarLayoutCustomBehavior extends AppBarLayout.Behavior {

    /**
     * Measured app bar height from the last layout; a bottom above it means the bar is stretched,
     * and a restore brings the bottom back to it.
     */
    private int appBarHeight;

    /**
     * Measured content view height, the bottom the content view is reset to on restore.
     */
    private int contentHeight;

    /**
     * Current downward shift of the title, half the extra cover height; the restore takes it to
     * zero, and the info block always moves a third as far.
     */
    private int titleOffset;

    private int coverHeight;

    /**
     * Stretched app bar bottom set by updateLayoutForScale; the restore animation starts from
     * here.
     */
    private int expandedAppBarBottom;

    /**
     * Stretched content bottom, set equal to expandedAppBarBottom but animated down to
     * contentHeight rather than appBarHeight.
     */
    private int expandedContentBottom;

    /**
     * Upward scroll distance after which the toolbar takes its collapsed look: app bar height
     * minus toolbar height, e.g. 500 - 100 = 400 px.
     */
    private int collapseThreshold;

    /**
     * Running sum of -dy over nested pre-scrolls, so pulling down makes it positive and scrolling
     * up makes it negative; capped at the total scroll range while stretching and zeroed when a
     * restore starts.
     */
    private float scrollOffset;

    private View contentView;

    private TextView titleView;

    private SimpleDraweeView coverImage;
    private LinearLayout infoLayout;
    private Toolbar toolbar;
    /**
     * Set for the whole restore; while it is set, onNestedPreScroll passes every scroll straight
     * to the superclass.
     */
    private boolean isRestoring;
    // Cleared by a fast fling, in which case the restore happens without animation
    private boolean smoothRestore;
    /**
     * Animator of the latest smooth restore; isAnimating reports whether it is still running.
     */
    private ValueAnimator scaleAnimator;

    /**
     * Cover scale from the last stretch, between 1 and 2; the smooth restore animates from it down
     * to 1.
     */
    private float coverScale;

    public AppbarLayoutCustomBehavior() {
        this.isRestoring = false;
    }

    /**
     * Constructor used when the behavior is inflated from a layout attribute.
     */
    public AppbarLayoutCustomBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isRestoring = false;
    }

    /**
     * Update listener of the restore animation. The animated value is the cover scale, and the
     * fraction f moves the title from titleOffset to 0 and both bottoms from their stretched
     * values to their normal ones. With f = 0.5 and titleOffset 150, the title sits at 75 and the
     * info block at 25.
     */
    private void applyAnimatedValues(AppBarLayout abl, ValueAnimator animator) {
        float animatedValue = ((Float) animator.getAnimatedValue()).floatValue();
        this.coverImage.setScaleX(animatedValue);
        this.coverImage.setScaleY(animatedValue);
        this.titleView.setTranslationY(this.titleOffset - (this.titleOffset * animator.getAnimatedFraction()));
        this.infoLayout.setTranslationY((this.titleOffset - (this.titleOffset * animator.getAnimatedFraction())) / 3);
        this.contentView.setBottom((int) (this.expandedContentBottom - ((this.expandedContentBottom - this.contentHeight) * animator.getAnimatedFraction())));
        abl.setBottom((int) (this.expandedAppBarBottom - ((this.expandedAppBarBottom - this.appBarHeight) * animator.getAnimatedFraction())));
        abl.setScrollY(0);
    }

    // Switches the toolbar between its transparent and its collapsed look
    public void updateToolbarColors() {
        Drawable navigationIcon = this.toolbar.getNavigationIcon();
        MenuItem findItem = this.toolbar.getMenu().findItem(R.id.recommendMenu);
        // Compares the upward scroll distance -scrollOffset with collapseThreshold: with a
        // threshold of 400, a scrollOffset of -400 or lower picks the collapsed look and anything
        // above keeps the transparent one.
        if (this.collapseThreshold <= -this.scrollOffset) {
            if (navigationIcon != null) {
                DrawableTint.setTint(navigationIcon, ThingTheme.INSTANCE.B3().getN1());
            }
            if (findItem != null) {
                findItem.setIcon(R.drawable.recommend_menu_with_padding_black);
            }
            this.toolbar.setBackgroundColor(ThingTheme.INSTANCE.getB3());
        } else {
            if (navigationIcon != null) {
                DrawableTint.setTint(navigationIcon, -1);
            }
            if (findItem != null) {
                findItem.setIcon(R.drawable.recommend_menu_with_padding);
            }
            this.toolbar.setBackgroundColor(0);
        }
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull MotionEvent ev) {
        return super.onInterceptTouchEvent(coordinatorLayout, abl, ev);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        // Lets the superclass position the bar first, then looks up each child view from the
        // coordinator on the first layout only; later layouts reuse the references.
        boolean onLayoutChild = super.onLayoutChild(parent, abl, layoutDirection);
        if (this.titleView == null) {
            this.titleView = (TextView) parent.findViewById(R.id.tvTitle);
        }
        if (this.infoLayout == null) {
            this.infoLayout = (LinearLayout) parent.findViewById(R.id.llInfo);
        }
        if (this.toolbar == null) {
            this.toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        }
        if (this.contentView == null) {
            this.contentView = parent.findViewById(R.id.viewContent);
        }
        if (this.coverImage == null) {
            this.coverImage = (SimpleDraweeView) parent.findViewById(R.id.ivCover);
        }
        // Re-measured on every layout so the cached heights follow size changes; the lookups above
        // must come first because cacheMeasurements reads the content view, toolbar and cover.
        cacheMeasurements(abl);
        return onLayoutChild;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, float velocityX, float velocityY) {
        // A fling with velocityY above 100 makes the coming restore jump back at once instead of
        // animating; onStartNestedScroll turns smoothRestore back on for the next gesture.
        if (velocityY > 100.0f) {
            this.smoothRestore = false;
        }
        return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if (!this.isRestoring) {
            // dy is positive when the content scrolls up, so pulling down adds to scrollOffset,
            // e.g. dy = -30 raises it by 30.
            this.scrollOffset -= dy;
            // While the app bar is stretched beyond its height, scrolling scales the cover instead
            if (this.contentView != null
                    && ((dy < 0 && abl.getBottom() >= this.appBarHeight) || (dy > 0 && abl.getBottom() > this.appBarHeight))) {
                // Stretching applies when pulling down with the bar at or above full height, or
                // scrolling up while it is still stretched; returning here skips the superclass,
                // so the bar itself does not scroll and consumed is left untouched.
                updateLayoutForScale(abl, target);
                return;
            }
            // Only normal scrolls reach here, so the toolbar look is re-evaluated before the
            // superclass moves the bar.
            updateToolbarColors();
        }
        // Also reached during a restore, when all custom handling is skipped.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Each new gesture re-enables the animated restore; while the restore animator runs, the
        // gesture is refused so it cannot fight the animation.
        this.smoothRestore = true;
        if (isAnimating()) {
            return false;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        // Only a stretched bar is restored; animateRestore also returns early when scrollOffset is
        // not positive.
        if (abl.getBottom() > this.appBarHeight) {
            animateRestore(abl);
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    public void cacheMeasurements(AppBarLayout abl) {
        // Turns off child clipping on the app bar so children drawn beyond their bounds, such as
        // the scaled cover, are not cut off.
        abl.setClipChildren(false);
        this.appBarHeight = abl.getMeasuredHeight();
        this.contentHeight = this.contentView.getMeasuredHeight();
        int measuredHeight = this.toolbar.getMeasuredHeight();
        this.coverHeight = this.coverImage.getMeasuredHeight();
        this.collapseThreshold = this.appBarHeight - measuredHeight;
    }

    /**
     * False before the first smooth restore, while the animator is still null.
     */
    public boolean isAnimating() {
        ValueAnimator valueAnimator = this.scaleAnimator;
        return valueAnimator != null && valueAnimator.isRunning();
    }

    // Scales the cover and stretches the app bar according to the over-scroll distance
    public void updateLayoutForScale(AppBarLayout abl, View target) {
        // Caps scrollOffset at the total scroll range, so scale = 1 + scrollOffset / range stays
        // between 1 and 2; with a range of 400 and a scrollOffset of 200 the scale is 1.5.
        int totalScrollRange = abl.getTotalScrollRange();
        float min = Math.min(this.scrollOffset, totalScrollRange);
        this.scrollOffset = min;
        float max = Math.max(1.0f, min / totalScrollRange + 1.0f);
        this.coverScale = max;
        this.coverImage.setScaleX(max);
        this.coverImage.setScaleY(this.coverScale);
        // The shift is half the extra cover height: a 600 px cover at scale 1.5 gives 300 * 0.5 =
        // 150, so the bar and content bottoms grow by 150, the title moves 150 and the info block
        // 50 (integer division).
        int offset = (int) ((this.coverHeight / 2) * (this.coverScale - 1.0f));
        this.titleOffset = offset;
        this.expandedAppBarBottom = this.appBarHeight + offset;
        this.expandedContentBottom = this.appBarHeight + offset;
        this.infoLayout.setTranslationY(offset / 3);
        this.titleView.setTranslationY(this.titleOffset);
        this.contentView.setBottom(this.expandedContentBottom);
        abl.setBottom(this.expandedAppBarBottom);
        // Holds the scrolling child at scroll 0 while the header stretches.
        target.setScrollY(0);
    }

    // Brings the stretched app bar back to its normal height
    private void animateRestore(AppBarLayout abl) {
        // A restore that is already animating is left to finish; a non-positive scrollOffset means
        // no pull-down is pending, so nothing is restored.
        if (this.isRestoring && isAnimating()) {
            return;
        }
        if (this.scrollOffset <= 0.0f) {
            return;
        }
        // isRestoring is set and scrollOffset is zeroed before either path, so later scrolls count
        // from the unstretched state.
        this.isRestoring = true;
        this.scrollOffset = 0.0f;
        if (this.smoothRestore) {
            // Animates the scale from coverScale to 1 over 300 ms; applyAnimatedValues derives
            // every other position from the fraction, and isRestoring is cleared only in
            // onAnimationEnd.
            this.scaleAnimator = ValueAnimator.ofFloat(this.coverScale, 1.0f).setDuration(300L);
            this.scaleAnimator.addUpdateListener(animation -> applyAnimatedValues(abl, animation));
            this.scaleAnimator.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    AppbarLayoutCustomBehavior.this.isRestoring = false;
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationRepeat(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                }
            });
            this.scaleAnimator.start();
            return;
        }
        // Fast-fling path: puts every view back to its unstretched values at once and clears
        // isRestoring immediately.
        this.coverImage.setScaleX(1.0f);
        this.coverImage.setScaleY(1.0f);
        this.titleView.setTranslationY(0.0f);
        this.infoLayout.setTranslationY(0.0f);
        this.contentView.setBottom(this.contentHeight);
        abl.setBottom(this.appBarHeight);
        abl.setScrollY(0);
        this.isRestoring = false;
    }
}
