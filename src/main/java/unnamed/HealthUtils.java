package unnamed;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;

/** The health loaders' access to the signed-in account and the home's device data. */
public final class HealthUtils {
    private HealthUtils() {
    }

    /** The signed-in account's id, or null when nobody is signed in. */
    public static String getCurrentUserId() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        return user == null ? null : user.getUid();
    }

    public static IThingHomeDataManager getDataInstance() {
        return ThingHomeSdk.getDataInstance();
    }
}
