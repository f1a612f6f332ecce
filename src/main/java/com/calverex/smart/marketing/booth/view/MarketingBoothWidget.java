/*
 * Draws a marketing panel that switches between two layouts, loads animated GIF icons with Glide
 * and runs a countdown shown in tenths of a second. bindData is the entry point: it loads the top
 * icon and turns the server countdown into a remaining time through resolveCountdown. That method
 * keeps a per-activity end time in user preferences, so the countdown carries over between binds;
 * bindData then starts the Timer and loads the fold icon. Expanding and collapsing flip the
 * isVisible flag and notify the optional IMarketingBoothViewListener, and the MarketingBoothWrap
 * child reports touches so the panel collapses. Detaching cancels the Timer, and attaching again
 * restarts it from the stored end time.
 */
package com.calverex.smart.marketing.booth.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil;
import com.calverex.smart.marketing.booth.R;
import com.calverex.smart.marketing.booth.api.bean.MarketingBoothRespBean;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.bumptech.glide.load.DataSource;
import unnamed.DensityUtils;
import unnamed.ImageViewRequestListener;
import unnamed.ThreadPools;
import unnamed.MarketingBoothAdapter;

/***
 * @Description 营销台详细view
 */
public class MarketingBoothWidget extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, MarketingBoothWrap.IMbWrapListener, IMarketingBoothView {
    private static final String TAG = "MarketingBoothWidget";

    /**
     * Preference key prefix, suffixed with the activity id, for the last countdown length received
     * in milliseconds; 0 means nothing is stored.
     */
    private static final String KEY_CACHE_DEFAULT_COUNTDOWN = "KEY_CACHE_DEFAULT_COUNTDOWN";

    /**
     * Preference key prefix, suffixed with the activity id, for the wall-clock time in
     * milliseconds at which the current countdown ends.
     */
    private static final String KEY_CACHE_COUNTDOWN_END_TIME = "KEY_CACHE_COUNTDOWN_END_TIME";

    private Context context;

    private RecyclerView recyclerView;

    private MarketingBoothAdapter adapter;

    private ImageView countdownIcon, topIcon, foldIcon;

    private ConstraintLayout panelLayout;

    private LinearLayout expandedLayout, collapsedLayout;

    private View closeButtonTop, closeButtonBottom;

    private MarketingBoothWrap wrap;

    private ViewGroup foldIconLayout;

    private MarketingBoothRespBean respBean;

    /**
     * True while the panel is expanded and wrap is visible. It starts true, so the first collapse
     * always runs and showExpanded does nothing before any collapse.
     */
    private volatile boolean isVisible = true;

    private TextView countdownText;

    private String activityId;

    private IMarketingBoothViewListener viewListener;

    /**
     * The Timer currently driving the countdown, or null; posted updates compare against it, so
     * work from a replaced or cancelled Timer is dropped.
     */
    private Timer countdownTimer;

    /**
     * Set only when detaching cancels a running Timer, so onAttachedToWindow knows to restart the
     * countdown.
     */
    private boolean countdownPaused;

    public MarketingBoothWidget(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    /**
     * Notifies the listener and then hides the whole panel; the countdown Timer is left running.
     */
    private void closePanel() {
        if (viewListener != null) viewListener.onClose();
        if (panelLayout != null) {
            panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded by isVisible, so repeated calls such as one per intercepted touch act only once.
     * Collapsing shows expandedLayout and hides collapsedLayout, and it hides wrap so wrap stops
     * reporting touches.
     */
    private void collapse(boolean animated) {
        if (!isVisible) return;
        isVisible = false;
        if (viewListener != null) viewListener.onCollapse();
        wrap.setVisibility(GONE);
        if (animated) {
            animateSwitch(expandedLayout, collapsedLayout);
        } else {
            expandedLayout.setVisibility(VISIBLE);
            collapsedLayout.setVisibility(GONE);
        }
    }

    /**
     * Inflates mb_widget into this view and caches its children. Both close buttons close the
     * panel, while tapping expandedLayout or the fold icon expands it.
     */
    private void initViews(Context context) {
        View panelView = LayoutInflater.from(context).inflate(R.layout.mb_widget, this, true);
        panelLayout = panelView.findViewById(R.id.mb_panel);
        expandedLayout = panelView.findViewById(R.id.mb_expanded);
        wrap = panelView.findViewById(R.id.mb_wrap);
        collapsedLayout = panelView.findViewById(R.id.mb_collapsed);
        closeButtonTop = panelView.findViewById(R.id.mb_close_top);
        closeButtonBottom = panelView.findViewById(R.id.mb_close_bottom);
        recyclerView = panelView.findViewById(R.id.mb_list);
        countdownIcon = panelView.findViewById(R.id.mb_countdown_icon);
        countdownText = panelView.findViewById(R.id.mb_countdown_text);
        topIcon = panelView.findViewById(R.id.mb_top_icon);
        foldIcon = panelView.findViewById(R.id.mb_fold_icon);
        foldIconLayout = panelView.findViewById(R.id.mb_fold_icon_layout);
        wrap.setMbInterceptionListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.mb_item_divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);

        expandedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        foldIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });

        closeButtonTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel();
            }
        });
        closeButtonBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel();
            }
        });
    }

    /**
     * Turns the server countdown in milliseconds into the time left for this activity. If
     * countdownTime differs from the cached value, which includes the first call when nothing is
     * cached, the end time restarts at now plus countdownTime. Otherwise the result is the stored
     * end time minus now, and once that is zero or less the cycle restarts at the full length.
     * With 60000: a first call at t=0 stores end 60000 and returns 60000; a call at t=20000
     * returns 40000; a call at t=70000 gets -10000, so the end becomes 130000 and 60000 is
     * returned.
     */
    private long resolveCountdown(String activityId, long countdownTime) {

        long realCountdown;
        long cacheDefaultCountdown = ThingSecurityUserSharePreferenceUtil.getLong(KEY_CACHE_DEFAULT_COUNTDOWN + activityId, 0L);

        if (cacheDefaultCountdown == 0 && countdownTime > 0)
            ThingSecurityUserSharePreferenceUtil.set(KEY_CACHE_COUNTDOWN_END_TIME + activityId, System.currentTimeMillis() + countdownTime);

        // Written before the comparison below, which uses the earlier value already read into
        // cacheDefaultCountdown.
        ThingSecurityUserSharePreferenceUtil.set(KEY_CACHE_DEFAULT_COUNTDOWN + activityId, countdownTime);

        //缓存的默认倒计时与本次不同时，重新计算结束时间
        if (cacheDefaultCountdown != countdownTime) {
            L.i(TAG, String.format("countown has change, update end time %s", activityId));
            ThingSecurityUserSharePreferenceUtil.set(KEY_CACHE_COUNTDOWN_END_TIME + activityId, System.currentTimeMillis() + countdownTime);
            realCountdown = countdownTime;

        } else {
            L.i(TAG, String.format("countown has not change, use cache %s", activityId));
            long endTimeMills = ThingSecurityUserSharePreferenceUtil.getLong(KEY_CACHE_COUNTDOWN_END_TIME + activityId, 0L);
            long currentTimeMills = System.currentTimeMillis();

            L.i(TAG, "endTimeMills = " + endTimeMills + " currentTimeMills: " + currentTimeMills);
            realCountdown = endTimeMills - currentTimeMills;
            L.i(TAG, "realCountdown = " + realCountdown);

            // With countdownTime 0 and nothing cached, this branch runs with a stored end time of
            // 0, so the result is 0 and the countdown is hidden.
            if (realCountdown <= 0) {
                ThingSecurityUserSharePreferenceUtil.set(KEY_CACHE_COUNTDOWN_END_TIME + activityId, System.currentTimeMillis() + cacheDefaultCountdown);
                realCountdown = cacheDefaultCountdown;
            }
        }
        return realCountdown;
    }

    /**
     * realTimeCountdown is the raw server value and realCountdown is the adjusted value from
     * resolveCountdown; the adjusted value wins unless it is 0. Any previous Timer is cancelled
     * first, so only one task writes to countdownText.
     */
    private void startCountdown(long realTimeCountdown, long realCountdown, String countdownIconUrl) {

        //优先使用缓存计算出的倒计时
        if (0L != realCountdown) {
            realTimeCountdown = realCountdown;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // A zero countdown hides both the icon and the text and starts no Timer.
        if (0L == realTimeCountdown) {
            countdownIcon.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            return;
        }
        countdownText.setVisibility(View.VISIBLE);
        // Only the text is made visible here; when a URL is given, the icon is loaded at 18 by 18
        // dp without its visibility being changed.
        if (!TextUtils.isEmpty(countdownIconUrl)) {
            Glide.with(MarketingBoothWidget.this)
                    .asGif()
                    .override(DensityUtils.dp2px(18), DensityUtils.dp2px(18))
                    .load(countdownIconUrl)
                    .listener(new ImageViewRequestListener<GifDrawable>(countdownIcon))
                    .into(countdownIcon);
        }
        // Each call starts its own Timer on a background thread, replacing any earlier one. It is
        // cancelled when the count reaches zero or the view is detached.
        Timer timer = new Timer();
        countdownTimer = timer;
        // Copied to a final local so the anonymous task can start its own mutable counter from it.
        final long initialCountdown = realTimeCountdown;
        TimerTask timerTask = new TimerTask() {

            /**
             * 毫秒
             */
            long countTime = initialCountdown;

            // Runs on the main thread and does nothing if a newer Timer has replaced this one, so
            // a finished old countdown cannot overwrite a new one. Clearing countdownTimer also
            // means a later detach will not mark the countdown as paused.
            private void resetText() {
                if (countdownTimer != timer) return;
                countdownTimer = null;
                countdownText.setText("00:00:00.0");
            }

            @Override
            public void run() {
                if (countTime > 0) {
                    // Splits milliseconds into hours, minutes, seconds and tenths: 3723400 ms
                    // gives 01:02:03.4. Hours do not wrap, so 100 hours or more print three
                    // digits.
                    final String timeStr = String.format(Locale.CHINA, "%02d:%02d:%02d.%01d",
                            (countTime / (1000 * 60 * 60)),
                            countTime % (1000 * 60 * 60) / (1000 * 60),
                            countTime % (1000 * 60) / 1000,
                            countTime % 1000 / 100);
                    // The text is built on the Timer thread but set on the main thread, and it is
                    // skipped if this Timer is no longer current.
                    ThreadPools.mainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (countdownTimer == timer) countdownText.setText(timeStr);
                        }
                    });
                    // Each tick subtracts the 100 ms schedule period, so the count tracks elapsed
                    // time only approximately. The remaining time is derived again from the stored
                    // end time on reattach or rebind.
                    countTime -= 100;
                } else {
                    L.i(TAG, String.format("Time is up, cancel countdown %s", activityId));
                    ThreadPools.mainThreadExecutor().execute(this::resetText);
                    timer.cancel();
                }
            }
        };
        // Runs with no initial delay, so the starting value appears at once, then updates every
        // 100 ms.
        timer.schedule(timerTask, 0, 100);
    }

    private void showExpanded() {
        if (isVisible) return;
        isVisible = true;
        if (viewListener != null) viewListener.onExpand();
        wrap.setVisibility(VISIBLE);
        animateSwitch(collapsedLayout, expandedLayout);
    }

    /**
     * Runs in sequence: hide plays mb_switch_out, and only when that ends is hide set GONE and
     * mb_switch_in started on show, which makes show visible as that animation begins.
     */
    private void animateSwitch(ViewGroup show, ViewGroup hide) {
        Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.mb_switch_out);
        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.mb_switch_in);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                show.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hide.setVisibility(GONE);
                show.startAnimation(animationIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hide.startAnimation(animationOut);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }

    public void collapseAnimated() {
        collapse(true);
    }

    public void collapseImmediately() {
        collapse(false);
    }

    /**
     * A null bean is stored and the method returns, so no icons load and no countdown starts. If
     * the context is a finishing Activity and a top icon URL is set, the method returns before
     * loading it, which also skips the countdown and the fold icon.
     */
    public void bindData(String activityId, MarketingBoothRespBean mbRespBean) {
        this.activityId = activityId;
        this.respBean = mbRespBean;
        if (null == respBean) return;
        if (!TextUtils.isEmpty(respBean.getActivityTopIcon())) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            Glide.with(getContext())
                    .asGif()
                    .override(DensityUtils.dp2px(52), DensityUtils.dp2px(31))
                    .listener(new ImageViewRequestListener<GifDrawable>(topIcon))
                    .load(respBean.getActivityTopIcon())
                    .into(topIcon);
        }

        // The countdown starts before the fold icon is handled, so an early return in the fold
        // branch still leaves the countdown running.
        long realCountdown = resolveCountdown(this.activityId, this.respBean.getCountdown());
        startCountdown(this.respBean.getCountdown(), realCountdown, this.respBean.getActivityBottomIcon());

        if (!TextUtils.isEmpty(this.respBean.getActivityFoldIcon())) {
            if (context instanceof Activity && ((Activity) context).isFinishing())
                return;

            Glide.with(context).asGif()
                    .load(this.respBean.getActivityFoldIcon())
                    .override(DensityUtils.dp2px(39), DensityUtils.dp2px(60))
                    .listener(new ImageViewRequestListener<GifDrawable>(foldIcon) {
                        /**
                         * @param resource The resource we loaded.
                         * @param model    The model we loaded the resource for.
                         * @param target   The {@link Target} we're loading the resource into.
                         * @param source   The data source we loaded the resource from.
                         * @param isFirst  True if this is the first resource we've loaded for this load
                         *                 request (ie this is the first time we've non-null resource),
                         *                 False for every subsequent call.
                         */
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource source, boolean isFirst) {
                            // foldIconLayout is shown only when no fold GIF is available: a
                            // successful load hides it, while a failed load or an empty URL makes
                            // it visible.
                            foldIconLayout.setVisibility(GONE);
                            return super.onResourceReady(resource, model, target, source, isFirst);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirst) {
                            foldIconLayout.setVisibility(VISIBLE);
                            return super.onLoadFailed(e, model, target, isFirst);
                        }
                    })
                    .into(foldIcon);

        } else {
            foldIconLayout.setVisibility(VISIBLE);
        }
    }

    public void expand() {
        showExpanded();
    }

    /**
     * Called by MarketingBoothWrap for each touch it reports; collapse ignores the call once the
     * panel is already collapsed.
     */
    @Override
    public void onInterceptTouch() {
        collapseAnimated();
    }

    public void setAdapter(MarketingBoothAdapter adapter) {
        this.adapter = adapter;
        if (null != recyclerView) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setIMarketingBoothViewListener(IMarketingBoothViewListener listener) {
        this.viewListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a countdown that detaching cancelled, and recomputes it from the stored
        // end time so time spent detached is counted.
        if (countdownPaused && respBean != null) {
            countdownPaused = false;
            startCountdown(respBean.getCountdown(), resolveCountdown(activityId, respBean.getCountdown()), respBean.getActivityBottomIcon());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running Timer marks the countdown as paused; a finished countdown has already
        // cleared countdownTimer and stays stopped.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            countdownPaused = true;
        }
        super.onDetachedFromWindow();
    }
}
