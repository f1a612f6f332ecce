package unnamed;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/** The user's push switch as last fetched from the cloud (1 on), kept under "setting_push_status". */
public final class PushStatusCache {

    private static volatile boolean cached;

    private PushStatusCache() {
    }

    public static boolean isCached() {
        return cached;
    }

    public static void cache(Integer status) {
        PreferencesUtil.set("setting_push_status", status == null ? 0 : status);
        cached = true;
    }
}
