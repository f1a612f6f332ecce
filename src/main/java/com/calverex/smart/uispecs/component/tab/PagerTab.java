/*
 * Shows one tab per ViewPager page inside a horizontally scrolling strip and keeps the tab of the
 * current page highlighted. setViewPager attaches pageListener to the pager and calls refreshTabs.
 * refreshTabs builds a frame for each page holding a title, an underline and a hidden red dot, and
 * fills three lists indexed by page position. Swipes and tab taps both change the pager's page,
 * which reaches updateSelection through pageListener. The colour and indicator setters reapply the
 * highlight straight away. Nothing watches the adapter, so refreshTabs must be called again after
 * its page count or titles change.
 */
package com.calverex.smart.uispecs.component.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip over a ViewPager: one tab per page with the adapter's page title; a tap selects
 * that page and tells the listener, a page change highlights its tab (text colour and, when on, an
 * underline). A tab can carry a red dot.
 */
public class PagerTab extends HorizontalScrollView {

    /**
     * Called after the tapped tab has already asked the pager to move to that page.
     */
    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    /**
     * The scroll view's only child; it holds the tab frames in page order, so child i belongs to
     * page i.
     */
    private final LinearLayout strip;
    /**
     * titles, underlines and dots are filled together in refreshTabs, so entry i of each belongs
     * to page i; updateSelection relies on underlines being as long as titles.
     */
    protected final List<TextView> titles = new ArrayList<>();
    protected final List<View> underlines = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    /**
     * May be null; then the strip has no tabs and the taps and setters only touch local state.
     */
    private ViewPager pager;
    private OnItemTabClickListener listener;
    /**
     * When false, underlines stay transparent and only the title colour marks the selected tab.
     */
    private boolean hasIndicator = true;
    private int selectTextColor = Color.BLACK;
    private int unSelectTextColor = Color.GRAY;

    /**
     * Kept as a single instance so that setViewPager can remove exactly this listener from a pager
     * it is leaving.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the strip grow wider than the view, so that it scrolls
        // horizontally.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            // Detaching first stops a previous pager from still moving this strip's highlight.
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        // Runs even for a null pager, which empties the strip.
        refreshTabs();
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.listener = listener;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        updateSelection(pager == null ? 0 : pager.getCurrentItem());
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
        updateSelection(pager == null ? 0 : pager.getCurrentItem());
    }

    public void setUnSelectTextColor(int color) {
        unSelectTextColor = color;
        updateSelection(pager == null ? 0 : pager.getCurrentItem());
    }

    /** Builds the tabs again from the pager's adapter (after its pages changed). */
    public void refreshTabs() {
        // All three lists are cleared along with the views, so old indices cannot point at removed
        // tabs.
        strip.removeAllViews();
        titles.clear();
        underlines.clear();
        dots.clear();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Sizes are in dp converted to pixels; at density 3 the padding is 36 px, the underline 6
        // px and the dot 18 px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            // A null page title becomes an empty label rather than being passed on.
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View underline = new View(getContext());
            tab.addView(underline, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (2 * density), Gravity.BOTTOM));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            // Every rebuild starts with the dots hidden, so dots shown earlier must be shown again
            // after refreshTabs.
            dot.setVisibility(GONE);
            int dotSize = (int) (6 * density);
            tab.addView(dot, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
            // Setting the pager's page lets pageListener move the highlight; the listener is
            // called after that.
            tab.setOnClickListener(v -> {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                if (listener != null) {
                    listener.onItemTabClick(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            titles.add(title);
            underlines.add(underline);
            dots.add(dot);
        }
        // Highlights the pager's current page, or page 0 when there is no pager.
        updateSelection(pager == null ? 0 : pager.getCurrentItem());
    }

    /** Selects the page at position (and so highlights its tab). */
    public void onPageSelected(int position) {
        if (pager != null) {
            // The highlight is also updated directly below, so it moves even when no pager is
            // attached.
            pager.setCurrentItem(position);
        }
        updateSelection(position);
    }

    public void showRedDot(int index) {
        // An index outside the tabs is ignored, as in hideRedDot.
        if (index >= 0 && index < dots.size()) {
            dots.get(index).setVisibility(VISIBLE);
        }
    }

    public void hideRedDot(int index) {
        if (index >= 0 && index < dots.size()) {
            dots.get(index).setVisibility(GONE);
        }
    }

    /** The tab view of the page at index; null when there is no such tab. */
    public View getIndicatorView(int index) {
        return index >= 0 && index < strip.getChildCount() ? strip.getChildAt(index) : null;
    }

    /**
     * An index matching no tab, such as -1, leaves every tab in the unselected colour. The
     * underline takes the selected text colour.
     */
    protected void updateSelection(int selected) {
        for (int i = 0; i < titles.size(); i++) {
            boolean on = i == selected;
            titles.get(i).setTextColor(on ? selectTextColor : unSelectTextColor);
            underlines.get(i).setBackgroundColor(on && hasIndicator ? selectTextColor : Color.TRANSPARENT);
        }
    }
}
