package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.personal.message.core.api.IThingSmartMessageSettingCore;
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount;
import com.calverex.smart.personal.message.core.api.ThingSmartMessageSettingCore;

/**
 * The alarm notification settings: the do-not-disturb settings core, and the user's phone and SMS
 * alarm packages in the cloud (the API name is this app's own).
 */
public final class AlarmTimesManager {

    private static final String API_TIMES_COUNT = "thing.m.notify.package.get";

    private static final AlarmTimesManager INSTANCE = new AlarmTimesManager();
    private static final IThingSmartMessageSettingCore SETTING_CORE = new ThingSmartMessageSettingCore();

    private AlarmTimesManager() {
    }

    public static AlarmTimesManager getInstance() {
        return INSTANCE;
    }

    public static IThingSmartMessageSettingCore getSettingCore() {
        return SETTING_CORE;
    }

    /** The package of the given channel (NotifyChannel's value). */
    public void requestTimesCount(String channel, Business.ResultListener<AlarmTimesCount> listener) {
        ThingApiParams params = new ThingApiParams(API_TIMES_COUNT, "1.0");
        params.putPostData("channel", channel);
        new Business().asyncRequest(params, AlarmTimesCount.class, listener);
    }

    public void requestPhoneTimesCount(Business.ResultListener<AlarmTimesCount> listener) {
        requestTimesCount(NotifyChannel.PHONE.getValue(), listener);
    }
}
