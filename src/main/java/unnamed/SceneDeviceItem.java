package unnamed;

import android.graphics.Color;

import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One light (device or group) of a light scene being edited: which of its channels the scene takes (the white channel
 * first, the colour channel of a mixed light second), and the data points the scene sets on it (its property, null
 * while the light is off in the scene). Values the editor shows are percent (brightness 1..100, temperature 0..100)
 * or the hue in degrees; a light with the value-added brightness curve keeps brightness at full resolution (10..1000).
 */
public class SceneDeviceItem implements Serializable {
    public static final String SWITCH = "switch_led";
    public static final String WORK_MODE = "work_mode";
    public static final String BRIGHT = "bright_value";
    public static final String TEMP = "temp_value";
    public static final String COLOUR = "colour_data";
    public static final String MIX = "mix_rgbcw";

    private DeviceBean deviceBean;
    private GroupBean groupBean;
    private ExtraProperty property;
    private boolean firstChecked;
    private boolean secondChecked;
    /** 0 the light can be chosen; 1, 2 and 3 the reasons the editor names in a tip (3: it can't be chosen). */
    private int stateCode;
    private SceneCardItem sceneItem;
    private ThingLightSceneMusicItem musicItem;
    private boolean brightVasEnabled;
    private int defaultColor = Color.WHITE;
    /** The light's place in the step's list: its display order in the home. */
    private int order;

    /** An item whose light is set afterwards, as the step's list builder sets it (setDevice or setGroup). */
    public SceneDeviceItem() {
    }

    public SceneDeviceItem(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        this.groupBean = null;
    }

    public SceneDeviceItem(GroupBean groupBean) {
        this.deviceBean = null;
        this.groupBean = groupBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public DeviceBean getDevice() {
        return deviceBean;
    }

    public void setDevice(DeviceBean device) {
        this.deviceBean = device;
    }

    public GroupBean getGroup() {
        return groupBean;
    }

    public void setGroup(GroupBean group) {
        this.groupBean = group;
    }

    public String getId() {
        return deviceBean != null ? deviceBean.getDevId() : String.valueOf(groupBean.getId());
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getDisplayOrder() {
        return order;
    }

    public void setDisplayOrder(int displayOrder) {
        this.order = displayOrder;
    }

    public ExtraProperty getProperty() {
        return property;
    }

    public void setProperty(ExtraProperty property) {
        this.property = property;
    }

    public boolean isFirstChecked() {
        return firstChecked;
    }

    public void setFirstChecked(boolean firstChecked) {
        this.firstChecked = firstChecked;
    }

    public boolean isSecondChecked() {
        return secondChecked;
    }

    public void setSecondChecked(boolean secondChecked) {
        this.secondChecked = secondChecked;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public SceneCardItem getSceneItem() {
        return sceneItem;
    }

    /** The light's chosen library scene, its sceneItem, as the list sync names it. */
    public SceneCardItem getScene() {
        return sceneItem;
    }

    public void setSceneItem(SceneCardItem sceneItem) {
        this.sceneItem = sceneItem;
    }

    public ThingLightSceneMusicItem getMusicItem() {
        return musicItem;
    }

    public void setMusicItem(ThingLightSceneMusicItem musicItem) {
        this.musicItem = musicItem;
    }

    /** Whether a library effect (a scene, situation or music) is the light's action. */
    public boolean isEffectActive() {
        return sceneItem != null || musicItem != null;
    }

    public void setBrightVasEnabled(boolean brightVasEnabled) {
        this.brightVasEnabled = brightVasEnabled;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /** The light's data point schema: a group's is its first device's. */
    private Map<String, SchemaBean> schema() {
        if (deviceBean != null) {
            return deviceBean.getSchemaMap();
        }
        List<DeviceBean> devices = groupBean.getDeviceBeans();
        return devices == null || devices.isEmpty() ? null : devices.get(0).getSchemaMap();
    }

    private Set<String> codes() {
        Set<String> codes = new HashSet<>();
        Map<String, SchemaBean> schema = schema();
        if (schema != null) {
            for (SchemaBean bean : schema.values()) {
                codes.add(bean.getCode());
            }
        }
        return codes;
    }

    /** The light's current value of a data point, by its code. */
    private Object currentValue(String code) {
        Map<String, SchemaBean> schema = schema();
        Map<String, Object> dps = deviceBean != null ? deviceBean.getDps() : groupBean.getDps();
        if (schema == null || dps == null) {
            return null;
        }
        for (SchemaBean bean : schema.values()) {
            if (code.equals(bean.getCode())) {
                return dps.get(bean.getId());
            }
        }
        return null;
    }

    public boolean hasSecondChannel() {
        return codes().contains(MIX);
    }

    private static String codeOf(AdjustMode mode) {
        switch (mode) {
            case BRIGHT:
                return BRIGHT;
            case TEMP:
                return TEMP;
            case COLOUR:
                return COLOUR;
            default:
                return null;
        }
    }

    /**
     * Whether the channel can take the mode: a mixed light's white channel has no colour and its colour channel no
     * temperature.
     */
    public boolean supportsMode(AdjustMode mode, boolean isSecond) {
        String code = codeOf(mode);
        if (code == null || !codes().contains(code)) {
            return false;
        }
        if (hasSecondChannel()) {
            return isSecond ? mode != AdjustMode.TEMP : mode != AdjustMode.COLOUR;
        }
        return true;
    }

    /** The channel is switched on in the scene; true when that changed the scene. */
    public boolean turnOn(boolean isSecond) {
        boolean changed = property == null;
        if (property == null) {
            property = new ExtraProperty();
        }
        Map<String, Object> dps = property.getDps();
        if (hasSecondChannel()) {
            String mix = (String) dps.get(MIX);
            String on = MixColorUtils.withChannel(mix, isSecond, true);
            changed |= !on.equals(mix);
            dps.put(MIX, on);
        } else {
            changed |= !Boolean.TRUE.equals(dps.get(SWITCH));
            dps.put(SWITCH, true);
        }
        return changed;
    }

    /** The channel is switched off in the scene; a light off in the scene keeps only its switch. */
    public void turnOff(boolean isSecond) {
        if (property == null) {
            property = new ExtraProperty();
        }
        Map<String, Object> dps = property.getDps();
        if (hasSecondChannel()) {
            dps.put(MIX, MixColorUtils.withChannel((String) dps.get(MIX), isSecond, false));
        } else {
            dps.clear();
            dps.put(SWITCH, false);
        }
    }

    /** Entering a mode: each taken channel that can take it starts from the light's current value. */
    public void initModeValue(AdjustMode mode) {
        String code = codeOf(mode);
        if (property == null || code == null || property.getDps().containsKey(code)
                || !((firstChecked && supportsMode(mode, false)) || (secondChecked && supportsMode(mode, true)))) {
            return;
        }
        Object current = currentValue(code);
        if (current == null) {
            current = mode == AdjustMode.BRIGHT ? (Object) 1000 : mode == AdjustMode.TEMP ? (Object) 500 : "000003e803e8";
        }
        property.getDps().put(code, current);
    }

    /** The value the editor shows for the mode, or -1 when the scene sets none. */
    public int getModeValue(AdjustMode mode, boolean isSecond) {
        String code = codeOf(mode);
        if (property == null || code == null || !property.getDps().containsKey(code)) {
            return -1;
        }
        Object value = property.getDps().get(code);
        if (mode == AdjustMode.COLOUR) {
            return hsv(value)[0];
        }
        int raw = value instanceof Number ? ((Number) value).intValue() : 0;
        if (mode == AdjustMode.BRIGHT && brightVasEnabled) {
            return raw;
        }
        return raw / 10;
    }

    /** The editor's value for the mode written to the scene (brightness at least 1 %). */
    public void setModeValue(AdjustMode mode, int progress, boolean isSecond) {
        String code = codeOf(mode);
        if (code == null) {
            return;
        }
        if (property == null) {
            turnOn(isSecond);
        }
        Map<String, Object> dps = property.getDps();
        switch (mode) {
            case BRIGHT:
                dps.put(BRIGHT, brightVasEnabled ? MixColorUtils.clamp(progress, 10, 1000) : MixColorUtils.clamp(progress * 10, 10, 1000));
                break;
            case TEMP:
                dps.put(TEMP, MixColorUtils.clamp(progress * 10, 0, 1000));
                if (codes().contains(WORK_MODE)) {
                    dps.put(WORK_MODE, "white");
                }
                break;
            default:
                int[] hsv = hsv(dps.get(COLOUR));
                dps.put(COLOUR, colourData(MixColorUtils.clamp(progress, 0, 360), hsv[1], hsv[2]));
                if (codes().contains(WORK_MODE)) {
                    dps.put(WORK_MODE, "colour");
                }
                break;
        }
    }

    /** A value of the thousand-step brightness bar: kept at full resolution when scaled. */
    public void setScaledModeValue(AdjustMode mode, int progress, boolean isSecond, boolean scaled) {
        if (scaled && mode == AdjustMode.BRIGHT) {
            if (property == null) {
                turnOn(isSecond);
            }
            property.getDps().put(BRIGHT, MixColorUtils.clamp(progress, 10, 1000));
        } else {
            setModeValue(mode, progress, isSecond);
        }
    }

    /** The header slider's value (and, for colour, its saturation in percent) written to the channel. */
    public void applyModeValue(AdjustMode mode, int progress, int progress2, boolean isSecond) {
        setModeValue(mode, progress, isSecond);
        if (mode == AdjustMode.COLOUR) {
            int[] hsv = hsv(property.getDps().get(COLOUR));
            property.getDps().put(COLOUR, colourData(hsv[0], MixColorUtils.clamp(progress2 * 10, 0, 1000), hsv[2]));
        }
    }

    /**
     * The row's swatch colour as "#RRGGBB": the scene's colour on the colour channel (or a light in colour mode), its
     * white (temperature and brightness) otherwise; the given colour when the scene sets neither.
     */
    public String getBackgroundColor(boolean isSecond, String rgba) {
        if (property == null) {
            return rgba;
        }
        Map<String, Object> dps = property.getDps();
        boolean colourMode = isSecond || "colour".equals(dps.get(WORK_MODE));
        if (colourMode && dps.containsKey(COLOUR)) {
            int[] hsv = hsv(dps.get(COLOUR));
            return LightColorUtils.toHexColor(Color.HSVToColor(new float[]{hsv[0], hsv[1] / 1000f, Math.max(hsv[2], 100) / 1000f}));
        }
        if (dps.containsKey(TEMP) || dps.containsKey(BRIGHT)) {
            int temp = dps.get(TEMP) instanceof Number ? ((Number) dps.get(TEMP)).intValue() / 10 : 50;
            int bright = dps.get(BRIGHT) instanceof Number ? ((Number) dps.get(BRIGHT)).intValue() / 10 : 100;
            return LightColorUtils.toHexColor(LightColorUtils.hsvToColor(LightColorUtils.temperatureToHsv(temp, Math.max(bright, 10))));
        }
        return rgba;
    }

    /** colour_data "hhhhssssvvvv" (hex: hue 0..360, saturation and value 0..1000) as {h, s, v}. */
    private static int[] hsv(Object colourData) {
        String data = colourData instanceof String ? (String) colourData : "";
        if (data.length() != 12) {
            return new int[]{0, 1000, 1000};
        }
        try {
            return new int[]{Integer.parseInt(data.substring(0, 4), 16), Integer.parseInt(data.substring(4, 8), 16),
                    Integer.parseInt(data.substring(8, 12), 16)};
        } catch (NumberFormatException e) {
            return new int[]{0, 1000, 1000};
        }
    }

    private static String colourData(int h, int s, int v) {
        return String.format("%04x%04x%04x", h, s, v);
    }
}
