package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.appshell.model.TabModule;

import java.util.List;

/**
 * Makes the home shell from a tab list or a tab config file. The activity's "tab" extra, when it
 * names a tab, is selected first; one tab alone gets the single-page {@link AppShellView}.
 */
public final class TabControllerFactory {

    static final String DEFAULT_CONFIG = "tab_config.json";

    private TabControllerFactory() {
    }

    public static TabHostController createFromTabList(FragmentActivity activity, List<TabConfig> tabList, String defaultSelect, int contentId) {
        String requested = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("tab");
        PageHolder holder = PageHolder.fromConfigs(tabList, defaultSelect);
        if (!TextUtils.isEmpty(requested) && holder.indexOf(requested) >= 0) {
            holder.defaultSelect = requested;
        }
        if (holder.tabs.size() == 1) {
            return new AppShellView(activity, holder, contentId);
        }
        TabHostController controller = new TabHostController(activity, holder, contentId);
        controller.show();
        return controller;
    }

    /** A config file that can't be read falls back to the default tabs. */
    public static TabHostController createFromConfig(FragmentActivity activity, String configFile, int contentId) {
        TabModule module = TabConfigLoader.load(activity, configFile);
        if (module == null) {
            return createDefault(activity, contentId);
        }
        return createFromTabList(activity, module.tabList, module.defaultSelect, contentId);
    }

    public static TabHostController createDefault(FragmentActivity activity, int contentId) {
        TabModule module = TabConfigLoader.load(activity, DEFAULT_CONFIG);
        return createFromTabList(activity, module == null ? null : module.tabList, module == null ? null : module.defaultSelect, contentId);
    }
}
