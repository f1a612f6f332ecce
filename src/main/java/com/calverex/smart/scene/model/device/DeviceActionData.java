package com.calverex.smart.scene.model.device;

import java.io.Serializable;
import java.util.List;

/**
 * One data point a device action sets: its id, schema type ("bool", "enum", "value"), the schema's
 * property (JSON: range, min, max, unit), the chosen value and its text; a step data point's
 * percentages up and down, the chosen step and its type ({@code DeviceStepType.type}).
 */
public class DeviceActionData implements Serializable {
    public String dpId;
    public String schemaType;
    public String property;
    public Object value;
    public String valueText;
    public String type;
    public Integer step;
    public StepProperty stepHighDpProperty;
    public StepProperty stepLowDpProperty;

    /** A step data point's percentages. */
    public static class StepProperty implements Serializable {
        public List<Integer> value;
    }
}
