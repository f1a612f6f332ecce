/*
 * Sorts a DeviceBean into overlapping device groups using its product category, its category code
 * and the data-point codes in its schema. The public predicates share one guard that returns false
 * for a null bean, a null product or an empty category or category code. Most of them fall back to
 * isOutdoorCategoryCode for categories they do not list. Two predicates decide "jtmspro" through
 * isBleUnlockOnly, and needsDisconnectedNotify reads live dp values through isDpOn, with codes
 * resolved by DpCodeResolver.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Set;

public class DeviceTypeChecker {
    /**
     * The body is empty, so calling it does nothing beyond loading the class.
     */
    public static void preload() {
    }

    /**
     * Returns true only when the schema has "unlock_ble_ibeacon" and lacks "finddev"; for example,
     * a schema holding both codes yields false. Callers invoke it after checking the bean and
     * product for null.
     */
    private static boolean isBleUnlockOnly(DeviceBean deviceBean) {
        Set<String> dpCodes = deviceBean.getProductBean().getSchemaInfo().getDpCodeSchemaMap().keySet();
        boolean hasBleUnlock = false, hasFdq = false;

        for (String dpCode : dpCodes) {
            if (TextUtils.equals(dpCode, "unlock_ble_ibeacon")) hasBleUnlock = true;
            if (TextUtils.equals(dpCode, "finddev")) hasFdq = true;
        }

        return hasBleUnlock && !hasFdq;
    }

    /**
     * Parses the string form of the current dp value with Boolean.parseBoolean, so only a value
     * that prints as "true", in any letter case, counts as on. A value of 1 or "on" gives false,
     * and so do an empty code or a missing value.
     */
    public static boolean isDpOn(DeviceBean deviceBean, String dpCode) {
        if (StringUtils.isEmpty(dpCode)) {
            return false;
        }
        boolean on = false;
        Object object = deviceBean.dps.get(dpCode);
        if (object != null) {
            on = Boolean.parseBoolean(object.toString());
        }
        return on;
    }

    public static boolean isFdqDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        return "fdq".equals(category);
    }

    /**
     * Matches the category code against a fixed set of five codes. The other predicates use this
     * as their fallback for categories they do not list.
     */
    public static boolean isOutdoorCategoryCode(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategoryCode())) {
            return false;
        }
        String categoryCode = deviceBean.getProductBean().getCategoryCode();
        switch (categoryCode) {
            case "znddc_2b_1":
            case "ddzxc_2b_1":
            case "ddly_2b_2":
            case "phc_2b_1":
            case "hbc_2b_1":
                return true;
            default:
                return false;
        }
    }

    public static boolean isSwtzCategoryCode(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategoryCode())) {
            return false;
        }
        String categoryCode = deviceBean.getProductBean().getCategoryCode();
        return "swtz_2b_2".equals(categoryCode);
    }

    /**
     * Same as isMonitoredDevice, except that "jtmspro" counts only when isBleUnlockOnly is false.
     */
    public static boolean isAlarmDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        switch (category) {
            case "ej":
            case "fdq":
            case "sdt":
            case "sb":
            case "sos":
                return true;
            case "jtmspro":
                return !isBleUnlockOnly(deviceBean);
            default:
                return isOutdoorCategoryCode(deviceBean);
        }
    }

    /**
     * Like isAlarmDevice but without "sb" and "jtmspro": those categories fall through to the
     * outdoor check, which returns false unless their category code is in its list.
     */
    public static boolean isEmergencyDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        switch (category) {
            case "ej":
            case "fdq":
            case "sdt":
            case "sos":
                return true;
            default:
                return isOutdoorCategoryCode(deviceBean);
        }
    }

    /**
     * The narrowest group, with no outdoor fallback. Only "fdq", "sb", and a "jtmspro" for which
     * isBleUnlockOnly is false return true; every other category returns false.
     */
    public static boolean isBasicAlarmDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        switch (category) {
            case "fdq":
            case "sb":
                return true;
            case "jtmspro":
                return !isBleUnlockOnly(deviceBean);
        }
        return false;
    }

    /**
     * Returns true when either resolved dp reads as on, or when the category code is "swtz_2b_2"
     * regardless of dp values. If a resolved code is empty, isDpOn treats that dp as off.
     */
    public static boolean needsDisconnectedNotify(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return false;
        }
        String notifyDpCode = DpCodeResolver.getDpCode("alarm_switch", deviceBean);
        String notifyPhoneAlarmDpCode = DpCodeResolver.getDpCode("phone_discon_alarm", deviceBean);
        boolean notifyDpOn = isDpOn(deviceBean, notifyDpCode);
        boolean notifyPhoneAlarmDpOn = isDpOn(deviceBean, notifyPhoneAlarmDpCode);
        L.i("AntiDevConfig", "needShowDisconnectedNotify  notifyDpOn=" + notifyDpOn + ",notifyPhoneAlarmDpOn=" + notifyPhoneAlarmDpOn);
        return notifyPhoneAlarmDpOn || notifyDpOn || isSwtzCategoryCode(deviceBean);
    }

    public static boolean isSdtCategory(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        return "sdt".equals(category);
    }

    /**
     * Includes "jtmspro" unconditionally and "znykq", which no other predicate lists, but not
     * "sb".
     */
    public static boolean isGuardDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }

        String category = deviceBean.getProductBean().getCategory();
        switch (category) {
            case "ej":
            case "fdq":
            case "sdt":
            case "jtmspro":
            case "sos":
            case "znykq":
                return true;
            default:
                return isOutdoorCategoryCode(deviceBean);
        }
    }

    /**
     * Includes "jtmspro" and "sb" without the isBleUnlockOnly test that isAlarmDevice applies.
     */
    public static boolean isMonitoredDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || StringUtils.isEmpty(deviceBean.getProductBean().getCategory())) {
            return false;
        }

        String category = deviceBean.getProductBean().getCategory();
        switch (category) {
            case "ej":
            case "fdq":
            case "sdt":
            case "jtmspro":
            case "sb":
            case "sos":
                return true;
            default:
                return isOutdoorCategoryCode(deviceBean);
        }
    }
}
