// Stand-in for the IoT platform's scene SDK: one action of a scene, as the cloud keeps it (the
// device or group or rule it acts on, its executor and the data points it sends).
package com.calverex.smart.scene.model.action;

import java.util.Map;

public class SceneAction implements java.io.Serializable {
    /** The device id (or group id, or rule id) the action acts on. */
    public String entityId;
    /** What the action does: null or "dpIssue" sends data points to a device, "deviceGroupDpIssue" to a group, "ruleTrigger"/"ruleEnable"/"ruleDisable" act on another rule. */
    public String actionExecutor;
    /** The data points the action sends (dp id to value). */
    public Map<String, Object> executorProperty;
}
