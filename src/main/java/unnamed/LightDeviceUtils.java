package unnamed;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The light scene editor's rules about a light's data points (the editor's DeviceUtils: the tree's unnamed.DeviceUtils
 * is the device form's DeviceTypeUtils under a Kotlin alias, which Java cannot import).
 */
public final class LightDeviceUtils {
    private LightDeviceUtils() {
    }

    private static boolean hasCode(DeviceBean deviceBean, String code) {
        Map<String, SchemaBean> schema = deviceBean.getSchemaMap();
        if (schema != null) {
            for (SchemaBean bean : schema.values()) {
                if (code.equals(bean.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The data point that switches the light in a scene. */
    public static String getSwitchDpCode(SceneDeviceItem item) {
        return SceneDeviceItem.SWITCH;
    }

    public static boolean hasNoSwitch(DeviceBean deviceBean) {
        return !hasCode(deviceBean, SceneDeviceItem.SWITCH) && !hasCode(deviceBean, SceneDeviceItem.MIX);
    }

    /** A light with no lighting point a scene sets: neither the mixed value nor brightness, temperature or colour. */
    public static boolean hasNoMixRgbcw(DeviceBean deviceBean) {
        return !hasCode(deviceBean, SceneDeviceItem.MIX) && !hasCode(deviceBean, SceneDeviceItem.BRIGHT)
                && !hasCode(deviceBean, SceneDeviceItem.TEMP) && !hasCode(deviceBean, SceneDeviceItem.COLOUR);
    }

    public static boolean isInfrared(DeviceBean deviceBean) {
        return deviceBean.getCategory() != null && deviceBean.getCategory().contains("infrared");
    }

    /** The data point a library effect switches on the light (the panel's pages are given it). */
    public static String getSwitchLedType(SceneDeviceItem item) {
        return item.hasSecondChannel() ? SceneDeviceItem.MIX : SceneDeviceItem.SWITCH;
    }

    /** The modes the chosen lights' chosen channels can take, in the edit panel's order. */
    public static List<AdjustMode> getSupportModes(List<SceneDeviceItem> items) {
        List<AdjustMode> modes = new ArrayList<>();
        for (AdjustMode mode : new AdjustMode[]{AdjustMode.BRIGHT, AdjustMode.TEMP, AdjustMode.COLOUR}) {
            for (SceneDeviceItem item : items) {
                if ((item.isFirstChecked() && item.supportsMode(mode, false)) || (item.isSecondChecked() && item.supportsMode(mode, true))) {
                    modes.add(mode);
                    break;
                }
            }
        }
        return modes;
    }

    /** Each chosen channel's value in the mode, for the range panel (a channel with no value starts at 0). */
    public static List<DeviceStatus> getProgressList(List<SceneDeviceItem> items, AdjustMode mode) {
        List<DeviceStatus> list = new ArrayList<>();
        for (SceneDeviceItem item : items) {
            String name = item.getDeviceBean() != null ? item.getDeviceBean().getName() : item.getGroupBean().getName();
            if (item.isFirstChecked() && item.supportsMode(mode, false)) {
                list.add(new DeviceStatus(item.getId(), name, Math.max(0, item.getModeValue(mode, false)), false, false));
            }
            if (item.isSecondChecked() && item.supportsMode(mode, true)) {
                list.add(new DeviceStatus(item.getId(), name, Math.max(0, item.getModeValue(mode, true)), false, true));
            }
        }
        return list;
    }

    /** The light's value in the mode (its first channel's, else its colour channel's), 0 when the scene sets none. */
    public static int getProgress(SceneDeviceItem item, AdjustMode mode) {
        int value = item.getModeValue(mode, !item.supportsMode(mode, false));
        return Math.max(0, value);
    }

    /** The light's colour saturation in percent (100 when the scene sets no colour). */
    public static int getSaturation(SceneDeviceItem item) {
        Object data = item.getProperty() == null ? null : item.getProperty().getDps().get(SceneDeviceItem.COLOUR);
        if (data instanceof String && ((String) data).length() == 12) {
            try {
                return Integer.parseInt(((String) data).substring(4, 8), 16) / 10;
            } catch (NumberFormatException e) {
                return 100;
            }
        }
        return 100;
    }

    /** A colour temperature in percent (0 warm .. 100 cool); no light here gives its Kelvin range. */
    public static String formatTemperature(String id, int progress) {
        return progress + "%";
    }
}
