package unnamed;

import androidx.fragment.app.Fragment;

import com.calverex.smart.api.tab.BaseTabWidget;
import com.calverex.smart.appshell.view.IAppShellView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks each tab getter of a {@link PageHolder} for its page once. A tab whose getter gives no page
 * is dropped from the holder, so the holder's tabs and the fragments keep the same positions.
 */
public class PagePresenter {

    private final IAppShellView view;
    private final PageHolder holder;
    public final List<Fragment> fragments = new ArrayList<>();

    public PagePresenter(IAppShellView view, PageHolder holder) {
        this.view = view;
        this.holder = holder;
        Iterator<PageHolder.Tab> it = holder.tabs.iterator();
        while (it.hasNext()) {
            PageHolder.Tab tab = it.next();
            Fragment fragment = null;
            try {
                fragment = tab.getter.getFragment();
            } catch (Throwable e) {
                LogUtil.e("PagePresenter", "tab " + tab.name + " gave no page: " + e);
            }
            if (fragment == null) {
                it.remove();
                continue;
            }
            if (tab.getter instanceof BaseTabWidget) {
                ((BaseTabWidget) tab.getter).updateCurrentFragment(fragment);
            }
            fragments.add(fragment);
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void selectPage(int position) {
        view.selectTab(position, false);
    }

    public PageHolder getHolder() {
        return holder;
    }
}
