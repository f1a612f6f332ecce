package unnamed;

import com.example.smarthome.R;

/** The SMS notification service row (FuncSMSService): ThirdPartyFuncA's row for the integration named sms_notification. */
public class ThirdPartyFuncB extends ThirdPartyFuncA {
    public static final String NAME_KEY = "sms_notification";

    public ThirdPartyFuncB(int msgClick) {
        super(msgClick);
    }

    @Override
    public String getId() {
        return "FuncSMSService";
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.THIRD_PARTY_B.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_sms_service;
    }
}
