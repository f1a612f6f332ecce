package unnamed;

import android.text.TextUtils;

import com.calverex.smart.api.tab.BaseTabWidget;
import com.calverex.smart.api.tab.ITabGetter;
import com.calverex.smart.appshell.config.TabConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the home shell in their order, each with its config name, its tab getter and how
 * its page sits under the status bar, and the name of the tab selected first.
 */
public class PageHolder {

    /** How a tab's page sits under the status bar, from its getter when it is a {@link BaseTabWidget}. */
    public static class TabStyle {
        private final boolean immersive;
        private final boolean autoPadding;

        TabStyle(ITabGetter getter) {
            BaseTabWidget widget = getter instanceof BaseTabWidget ? (BaseTabWidget) getter : null;
            this.immersive = widget != null && widget.immersive();
            this.autoPadding = widget != null && widget.autoPadding();
        }

        public boolean immersive() {
            return immersive;
        }

        public boolean autoPadding() {
            return autoPadding;
        }
    }

    public static class Tab {
        public final String name;
        public final ITabGetter getter;
        public final TabStyle style;

        Tab(String name, ITabGetter getter) {
            this.name = name;
            this.getter = getter;
            this.style = new TabStyle(getter);
        }
    }

    public final List<Tab> tabs = new ArrayList<>();
    public String defaultSelect;

    /**
     * Builds the getter named by each config. A getter class the app doesn't hold, or that can't
     * be made, leaves its tab out.
     */
    public static PageHolder fromConfigs(List<TabConfig> configs, String defaultSelect) {
        PageHolder holder = new PageHolder();
        holder.defaultSelect = defaultSelect;
        if (configs == null) {
            return holder;
        }
        for (TabConfig config : configs) {
            if (config == null || TextUtils.isEmpty(config.tabGetter)) {
                continue;
            }
            try {
                Object getter = Class.forName(config.tabGetter).getDeclaredConstructor().newInstance();
                if (getter instanceof ITabGetter) {
                    holder.tabs.add(new Tab(config.name, (ITabGetter) getter));
                }
            } catch (Throwable e) {
                LogUtil.e("PageHolder", "tab " + config.name + " left out: " + e);
            }
        }
        return holder;
    }

    /** The position of the tab with this name, or -1. */
    public int indexOf(String name) {
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).name, name)) {
                return i;
            }
        }
        return -1;
    }
}
