package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.uispecs.component.tab.PagerTab;

/** The room pager of a device chooser: the pager, its adapter and the tab strip that names its pages. */
public class PanelLayoutHelper {
    private ViewPager viewPager;
    private PagerTab pagerTab;

    public PanelLayoutHelper(Activity activity) {
        viewPager = new ViewPager(activity);
        viewPager.setId(View.generateViewId());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return viewPager;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setPagerTab(PagerTab pagerTab) {
        this.pagerTab = pagerTab;
    }

    /** After the adapter's rooms or devices changed: the pages and the tabs are made again. */
    public void notifyDataChanged() {
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
        if (pagerTab != null) pagerTab.refreshTabs();
    }

    public void onDestroy() {
        if (pagerTab != null) pagerTab.setViewPager(null);
        pagerTab = null;
    }
}
