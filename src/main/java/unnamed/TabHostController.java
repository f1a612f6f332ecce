package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.tab.BaseTabWidget;
import com.calverex.smart.api.tab.ITabChangeListener;
import com.calverex.smart.appshell.R;
import com.calverex.smart.appshell.view.IAppShellView;
import com.calverex.smart.hometab.ThingFragmentTabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The home shell: inflates the tab host into the activity's content view, shows one tab per page
 * of its {@link PageHolder}, tells each tab getter when its tab is entered and left, and hands on
 * the activity's lifecycle. A page holder of one tab gets {@link AppShellView} instead.
 */
public class TabHostController implements IAppShellView {

    protected final FragmentActivity activity;
    protected final PageHolder pageHolder;
    protected final int contentId;
    protected final View shellView;
    private ThingFragmentTabHost tabHost;
    private PagePresenter presenter;
    private int currentIndex = -1;
    private int pageLimit;
    private boolean scrollable = true;

    public TabHostController(FragmentActivity activity, PageHolder pageHolder, int contentId) {
        this.activity = activity;
        this.pageHolder = pageHolder;
        this.contentId = contentId;
        ViewGroup content = activity.findViewById(contentId);
        this.shellView = LayoutInflater.from(activity).inflate(R.layout.appshell_tab_host, content, false);
        content.addView(shellView);
    }

    /** Builds the tabs and selects the holder's default tab, or the first. */
    void show() {
        presenter = new PagePresenter(this, pageHolder);
        tabHost = shellView.findViewById(R.id.tab_host);
        tabHost.attachManager(activity.getSupportFragmentManager(), R.id.container);
        tabHost.setOnTabChangedListener(tabId -> onTabChanged(tabHost.getCurrentTab()));
        List<PageHolder.Tab> tabs = pageHolder.tabs;
        for (int i = 0; i < tabs.size(); i++) {
            PageHolder.Tab tab = tabs.get(i);
            View indicator = tab.getter.getIndicatorView(activity);
            if (indicator == null) {
                indicator = new View(activity);
            }
            tabHost.addFragmentTab(indicator, presenter.fragments.get(i), tab.style.immersive(), tab.style.autoPadding());
        }
        int selected = Math.max(pageHolder.indexOf(pageHolder.defaultSelect), 0);
        if (!tabs.isEmpty()) {
            selectTab(selected, false);
            onTabChanged(tabHost.getCurrentTab());
        }
    }

    private void onTabChanged(int index) {
        if (index == currentIndex) {
            return;
        }
        if (currentIndex >= 0 && currentIndex < pageHolder.tabs.size()) {
            leave(pageHolder.tabs.get(currentIndex));
        }
        currentIndex = index;
        if (index >= 0 && index < pageHolder.tabs.size()) {
            // The tab host commits the switch before telling us; the new tab's fragment is attached first.
            activity.getSupportFragmentManager().executePendingTransactions();
            enter(pageHolder.tabs.get(index));
        }
    }

    private static void enter(PageHolder.Tab tab) {
        if (tab.getter instanceof ITabChangeListener) {
            ((ITabChangeListener) tab.getter).onEnter();
        }
    }

    private static void leave(PageHolder.Tab tab) {
        if (tab.getter instanceof ITabChangeListener) {
            ((ITabChangeListener) tab.getter).onLeave();
        }
    }

    @Override
    public void selectTab(int pos, boolean animate) {
        if (tabHost != null && pos >= 0 && pos < pageHolder.tabs.size()) {
            tabHost.setCurrentTab(pos);
        }
    }

    /** Selects the tab named by the intent's "tab" extra, when there is one. */
    public void selectTab(String name) {
        int index = pageHolder.indexOf(name);
        if (index >= 0) {
            selectTab(index, false);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        if (presenter == null || currentIndex < 0 || currentIndex >= presenter.fragments.size()) {
            return null;
        }
        return presenter.fragments.get(currentIndex);
    }

    @Override
    public List<Fragment> getFragments() {
        return presenter == null ? new ArrayList<>() : presenter.fragments;
    }

    public PageHolder getPageHolder() {
        return pageHolder;
    }

    public String getCurrentTabName() {
        return currentIndex >= 0 && currentIndex < pageHolder.tabs.size() ? pageHolder.tabs.get(currentIndex).name : null;
    }

    public void onNewIntent(Intent intent) {
        String tab = intent == null ? null : intent.getStringExtra("tab");
        if (!TextUtils.isEmpty(tab)) {
            selectTab(tab);
        }
    }

    /** Tabs whose getter asks for the page's lifecycle calls are entered again on resume. */
    public void onResume() {
        PageHolder.Tab tab = currentTab();
        if (tab != null && tab.getter instanceof BaseTabWidget && ((BaseTabWidget) tab.getter).getDeliveryCallbacks() > 0) {
            enter(tab);
        }
    }

    public void onPause() {
        PageHolder.Tab tab = currentTab();
        if (tab != null && tab.getter instanceof BaseTabWidget && ((BaseTabWidget) tab.getter).getDeliveryCallbacks() > 0) {
            leave(tab);
        }
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (tabHost != null) {
            tabHost.clearFragmentTabs();
        }
    }

    private PageHolder.Tab currentTab() {
        return currentIndex >= 0 && currentIndex < pageHolder.tabs.size() ? pageHolder.tabs.get(currentIndex) : null;
    }

    /** How many pages stay alive beside the current one; the tab host keeps every added page. */
    public void setPageLimit(int limit) {
        pageLimit = limit;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    /** Whether pages may be swiped; the tab host only switches pages by its tabs. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setTabBackgroundColor(int color) {
        TabWidget widget = shellView.findViewById(android.R.id.tabs);
        if (widget != null) {
            widget.setBackgroundColor(color);
        }
    }

    public void setTopDivider(int color, int height) {
        View divider = shellView.findViewById(com.calverex.smart.hometab.R.id.h);
        if (divider != null) {
            divider.setBackgroundColor(color);
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = height;
            divider.setLayoutParams(params);
        }
    }
}
