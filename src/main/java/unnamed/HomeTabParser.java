package unnamed;

import android.text.TextUtils;

import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.appshell.model.TabModule;

/**
 * Finds the home tab a route names: a route path equal to the name of a tab in the default tab
 * config opens the home on that tab.
 */
public final class HomeTabParser {

    private HomeTabParser() {
    }

    /** The tab's name, or null when the path names no tab. */
    public static String parseTab(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        TabModule module = TabConfigLoader.load(ServiceLocator.getApplication(), TabControllerFactory.DEFAULT_CONFIG);
        if (module == null || module.tabList == null) {
            return null;
        }
        for (TabConfig config : module.tabList) {
            if (path.equals(config.name)) {
                return config.name;
            }
        }
        return null;
    }
}
