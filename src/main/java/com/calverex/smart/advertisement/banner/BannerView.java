/*
 * Shows a horizontal banner of pages: the caller's BannerAdapter is wrapped in TapForwarder and
 * given to an internal ViewPager2, whose page callback moves the dot indicator and passes each
 * event on to every added listener. Autoplay is a runnable that posts itself on this view every
 * loopTime ms; autoPlay is the caller's setting and playing says whether that loop is live, and
 * startAutoPlay, stopAutoPlay and the window attach callbacks keep the two in step. setAdapter
 * must come before setData, which does nothing without an adapter.
 */
package com.calverex.smart.advertisement.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.advertisement.banner.adapter.BannerAdapter;
import com.calverex.smart.advertisement.banner.indicator.CircleIndicator;
import com.calverex.smart.advertisement.banner.listener.OnBannerListener;
import com.calverex.smart.advertisement.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: its adapter's pages in a ViewPager2, an optional dot indicator, a tap listener
 * and an autoplay that turns the page every loop time and starts over after the last page when
 * looping is on.
 */
public class BannerView<T, A extends BannerAdapter<T, ?>> extends FrameLayout {

    private final ViewPager2 pager;
    /**
     * Gets every scroll, select and state event in the order added; the presenter callback also
     * sits here.
     */
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private A adapter;
    private CircleIndicator indicator;
    private OnBannerListener<T> bannerListener;
    /**
     * Kept so a later setPresenterCallback can take the old one out of pageListeners.
     */
    private OnPageChangeListener presenterCallback;
    /**
     * The caller's choice; playing is only true while autoPlay is on and the page-turning loop has
     * not stopped.
     */
    private boolean autoPlay;
    private boolean loop = true;
    /**
     * Default page time of 3 s.
     */
    private long loopTime = 3000L;
    private boolean playing;

    /**
     * Turns one page and reposts itself. With 3 pages on page 2, next is 3, which is past the end:
     * with looping on it jumps to page 0, otherwise playing turns false and nothing is reposted.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // With fewer than two pages there is nothing to turn, and no repost is made, so a
            // later startAutoPlay is needed to resume.
            if (!playing || count < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= count) {
                if (!loop) {
                    playing = false;
                    return;
                }
                next = 0;
            }
            // Forward steps scroll smoothly; the jump back to page 0 is instant rather than
            // scrolling back across every page.
            pager.setCurrentItem(next, next != 0);
            postDelayed(this, loopTime);
        }
    };

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : pageListeners) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator moves before the listeners hear of the new page.
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
                for (OnPageChangeListener l : pageListeners) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : pageListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Sets the pages; a tap on a page goes to the banner listener with its data. */
    public BannerView<T, A> setAdapter(A adapter) {
        // Each call adds another observer to the given adapter; only a full-change notification
        // reaches syncIndicator.
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                syncIndicator();
            }
        });
        // The pager gets the wrapper, not the adapter itself, so taps can be routed to the banner
        // listener.
        pager.setAdapter(new TapForwarder(adapter));
        syncIndicator();
        return this;
    }

    public A getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /** The tap listener. */
    public BannerView<T, A> setBannerListener(OnBannerListener<T> listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Adds a page change listener. */
    public BannerView<T, A> addPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
        return this;
    }

    /** The page listener of the banner's presenter, in place of the one set before. */
    public BannerView<T, A> setPresenterCallback(OnPageChangeListener listener) {
        // Removing first means a second call replaces the presenter rather than adding it twice;
        // null just removes the old one.
        pageListeners.remove(presenterCallback);
        presenterCallback = listener;
        if (listener != null) {
            pageListeners.add(listener);
        }
        return this;
    }

    /** The page transformer. */
    public BannerView<T, A> setPageTransformer(ViewPager2.PageTransformer transformer) {
        pager.setPageTransformer(transformer);
        return this;
    }

    /** Rounds the banner's corners to this radius, in px. */
    public BannerView<T, A> setCornerRadius(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping is turned on only for a positive radius, so a radius of 0 shows square corners.
        setClipToOutline(radius > 0);
        return this;
    }

    /** Sets the pages' data. */
    public BannerView<T, A> setData(List<T> data) {
        if (adapter != null) {
            adapter.setDataList(data);
            // New data always starts on the first page, with no scroll animation.
            pager.setCurrentItem(0, false);
            // Restarting gives the first page a full interval instead of whatever time was left on
            // the old page.
            if (playing) {
                startAutoPlay();
            }
        }
        return this;
    }

    /** Stops autoplay and lets go of the pages and listeners. */
    public void destroy() {
        // The adapter and indicator stay set; only autoplay and the listeners are cleared.
        stopAutoPlay();
        pageListeners.clear();
        bannerListener = null;
    }

    /** Whether autoplay starts over after the last page. */
    public BannerView<T, A> setLoopEnabled(boolean loop) {
        this.loop = loop;
        return this;
    }

    /** Turns autoplay on or off; on starts it at once, off stops it. */
    public BannerView<T, A> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    /** The time a page shows before autoplay turns it, in ms. */
    public BannerView<T, A> setIntervalMillis(long loopTime) {
        // A running loop is restarted so the pending turn uses the new interval.
        this.loopTime = loopTime;
        if (playing) {
            stopAutoPlay();
            startAutoPlay();
        }
        return this;
    }

    /** Sets the indicator and shows it at the bottom centre. */
    public BannerView<T, A> setIndicator(CircleIndicator indicator) {
        // Only one indicator is kept as a child view at a time.
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8 dp turned into px by the screen density, for example 8 × 2.0 gives 16 px.
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, params);
        syncIndicator();
        return this;
    }

    /** Starts autoplay (when on). */
    public void startAutoPlay() {
        // Clearing any pending turn first keeps repeated calls from stacking several loops.
        removeCallbacks(turnPage);
        // When autoPlay is off this only clears, so startAutoPlay never starts a loop the caller
        // turned off.
        playing = autoPlay;
        if (playing) {
            postDelayed(turnPage, loopTime);
        }
    }

    /** Stops autoplay. */
    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turnPage);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a loop that was live before the view left the window.
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending turn is dropped; playing stays true so onAttachedToWindow can start it
        // again.
        removeCallbacks(turnPage);
    }

    private void syncIndicator() {
        if (indicator != null) {
            // Count and position are both reset, so the dots match the adapter after any full
            // change.
            indicator.setCount(adapter == null ? 0 : adapter.getItemCount());
            indicator.setCurrent(pager.getCurrentItem());
        }
    }

    /** Hands the pager the adapter's pages and forwards a tap on one to the banner listener. */
    private final class TapForwarder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @SuppressWarnings("rawtypes")
        private final RecyclerView.Adapter inner;

        TapForwarder(A inner) {
            this.inner = inner;
            // Passes the inner adapter's full change on, so the pager rebuilds its pages.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
            // The position is read at tap time, not bind time, so a reused holder reports the page
            // it now shows, and a holder no longer in the adapter is ignored.
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (bannerListener != null && at != RecyclerView.NO_POSITION) {
                    bannerListener.onBannerClick(adapter.getData(at), at);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }
    }
}
