// Stand-in for the IoT platform's scene SDK: one action of a scene, as the cloud keeps it (the
// device or group or rule it acts on, its executor and the data points it sends).
package com.calverex.smart.scene.model.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneAction implements java.io.Serializable {
    /** The device id (or group id, or rule id) the action acts on. */
    public String entityId;
    /** What the action does: null or "dpIssue" sends data points to a device, "deviceGroupDpIssue" to a group, "ruleTrigger"/"ruleEnable"/"ruleDisable" act on another rule. */
    public String actionExecutor;
    /** The data points the action sends (dp id to value). */
    public Map<String, Object> executorProperty;
    /** More about the action (e.g. a wireless switch's standard scene info under "standardSceneInfo"). */
    public Map<String, Object> extraProperty;
    /** The action's own id. */
    public String id;
    /** What the action shows (the entity's name and the values it sets), as the cloud gives it. */
    public Object actionDisplayNew;
    /** The groups of devices a batch control action acts on. */
    public RelationGroup relationGroup = new RelationGroup();
    /** Set when the device the action acts on was removed. */
    public boolean devDelMark;

    public boolean isDevDelMark() {
        return devDelMark;
    }

    /** The device groups of a batch control action. */
    public static class RelationGroup implements java.io.Serializable {
        public List<Map<String, Object>> groups = new ArrayList<>();
    }

    public String getEntityId() {
        return entityId;
    }

    /** The standard scene info in the extra property, as texts, or null. */
    public List<String> getStandardSceneInfo() {
        Object info = extraProperty == null ? null : extraProperty.get("standardSceneInfo");
        if (!(info instanceof List)) return null;
        List<String> out = new java.util.ArrayList<>();
        for (Object o : (List<?>) info) out.add(o == null ? null : String.valueOf(o));
        return out;
    }

    public boolean containStandardSceneInfo() {
        List<String> info = getStandardSceneInfo();
        return info != null && info.size() >= 3;
    }

    /** The name of what the action acts on (the device's, group's or rule's). */
    public String entityName;
    /** The product of the device a recommended template's action acts on (to find one when the home has none). */
    public String productId;
}
