/*
 * Extends the base tab strip so that each selection change also applies caps and a bold or normal
 * typeface to every title. The setters store a flag and ask the base strip to refresh its tabs,
 * and updateSelection applies the flags after the base class has handled the selection.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.tab.PagerTab;

/** The sliding tab strip over a ViewPager, with a selected colour and, when asked, a bold selected title. */
public class PagerSlidingTabStrip extends PagerTab {
    private boolean selectedBold;
    private boolean allCaps = true;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedColor(int color) {
        setSelectTextColor(color);
    }

    /**
     * Takes effect through refreshTabs and again on each later selection change.
     */
    public void setSelectedBold(boolean bold) {
        selectedBold = bold;
        refreshTabs();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        refreshTabs();
    }

    @Override
    protected void updateSelection(int selected) {
        super.updateSelection(selected);
        // Every title is set, not only the selected one, so the previously bold tab goes back to
        // normal; only the selected index is bold, and only while selectedBold is set.
        for (int i = 0; i < titles.size(); i++) {
            TextView title = titles.get(i);
            title.setAllCaps(allCaps);
            title.setTypeface(null, selectedBold && i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
