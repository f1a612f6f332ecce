package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.upgrade.bean.UpdateBean;

/**
 * Holds the app update that the last update check found and stored (key "updateDOWrapper").
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** The stored update, or null when no newer version was found. */
    public UpdateBean getUpdateBean() {
        String stored = ThingSecurityPreferenceGlobalUtil.getString("updateDOWrapper");
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        UpdateInfoBean info = JSON.parseObject(stored, UpdateInfoBean.class);
        return info == null ? null : info.getUpdateBean();
    }
}
