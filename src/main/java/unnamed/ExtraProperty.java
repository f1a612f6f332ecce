package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a light scene does to one device or group: its data points by code (switch_led, bright_value, temp_value,
 * colour_data, mix_rgbcw ...), the extra properties the editor keeps beside them (the swatch colours, the "disable"
 * flag of a row without action), and the action's description.
 */
public class ExtraProperty implements Serializable {
    private final Map<String, Object> dps = new LinkedHashMap<>();
    private final Map<String, Object> extraProperty = new HashMap<>();
    private String actionDescription;

    public Map<String, Object> getDps() {
        return dps;
    }

    public Map<String, Object> getExtraProperty() {
        return extraProperty;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }
}
