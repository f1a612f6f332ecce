package unnamed;

import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/** The mini app page the camera info page opens for developers: its address, set in the settings (none by default). */
public class MiniAppConfig {
    private static final String KEY_URL = "mini_app_config_url";

    public static String getUrl() {
        return PreferencesUtil.getString(KEY_URL);
    }

    public static boolean isEnabled() {
        return !TextUtils.isEmpty(getUrl());
    }
}
