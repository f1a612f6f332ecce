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

    /** The mini app that shows a recommendation (the recommendation lists' cards): its id, set in the settings (none by default). */
    public static String getRecommendMiniAppId() {
        return PreferencesUtil.getString(KEY_RECOMMEND_APP_ID);
    }

    private static final String KEY_RECOMMEND_APP_ID = "mini_app_recommend_id";
}
