package unnamed;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * The message settings' local copy of the user's push switches (alarms, system alarm reminders,
 * phone and SMS alarms, home and notice messages; on until the cloud says otherwise) and whether
 * the phone and SMS alarm channels are offered. The alarm, home and notice switches are the first
 * commit's NoDisturbModel's (the more-settings model, their writer of record, keys and defaults
 * "nodisturb_switch_main_alarm", "_family", "_notify", on): this class reads and writes the same keys
 * for the pages that do not hold that model.
 */
public final class NoDisturbPrefs {

    private static final String ALARM = "nodisturb_switch_main_alarm";
    private static final String ALARM_SYSTEM = "nodisturb_switch_alarm_system";
    private static final String ALARM_PHONE = "nodisturb_switch_alarm_phone";
    private static final String ALARM_SMS = "nodisturb_switch_alarm_sms";
    private static final String FAMILY = "nodisturb_switch_family";
    private static final String NOTIFY = "nodisturb_switch_notify";
    private static final String PHONE_AVAILABLE = "nodisturb_alarm_phone_available";
    private static final String SMS_AVAILABLE = "nodisturb_alarm_sms_available";

    private NoDisturbPrefs() {
    }

    public static boolean isAlarmEnabled() {
        return PreferencesUtil.getBoolean(ALARM, true);
    }

    public static void setAlarmEnabled(boolean enabled) {
        PreferencesUtil.set(ALARM, enabled);
    }

    public static boolean isAlarmSystemEnabled() {
        return PreferencesUtil.getBoolean(ALARM_SYSTEM, true);
    }

    public static void setAlarmSystemEnabled(boolean enabled) {
        PreferencesUtil.set(ALARM_SYSTEM, enabled);
    }

    public static boolean isAlarmPhoneEnabled() {
        return PreferencesUtil.getBoolean(ALARM_PHONE, false);
    }

    public static void setAlarmPhoneEnabled(boolean enabled) {
        PreferencesUtil.set(ALARM_PHONE, enabled);
    }

    public static boolean isAlarmSmsEnabled() {
        return PreferencesUtil.getBoolean(ALARM_SMS, false);
    }

    public static void setAlarmSmsEnabled(boolean enabled) {
        PreferencesUtil.set(ALARM_SMS, enabled);
    }

    public static boolean isFamilyEnabled() {
        return PreferencesUtil.getBoolean(FAMILY, true);
    }

    public static void setFamilyEnabled(boolean enabled) {
        PreferencesUtil.set(FAMILY, enabled);
    }

    public static boolean isNotifyEnabled() {
        return PreferencesUtil.getBoolean(NOTIFY, true);
    }

    public static void setNotifyEnabled(boolean enabled) {
        PreferencesUtil.set(NOTIFY, enabled);
    }

    public static boolean isAlarmPhoneAvailable() {
        return PreferencesUtil.getBoolean(PHONE_AVAILABLE, false);
    }

    public static void setAlarmPhoneAvailable(boolean available) {
        PreferencesUtil.set(PHONE_AVAILABLE, available);
    }

    public static boolean isAlarmSmsAvailable() {
        return PreferencesUtil.getBoolean(SMS_AVAILABLE, false);
    }

    public static void setAlarmSmsAvailable(boolean available) {
        PreferencesUtil.set(SMS_AVAILABLE, available);
    }

    /** Whether phone alarm reminders are on (the phone alarm switch). */
    public static boolean isPhoneRemindOpen() {
        return isAlarmPhoneEnabled();
    }

    /** Whether SMS alarm reminders are on (the SMS alarm switch). */
    public static boolean isSmsRemindOpen() {
        return isAlarmSmsEnabled();
    }
}
