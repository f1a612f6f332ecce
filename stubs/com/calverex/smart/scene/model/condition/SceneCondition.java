// Stand-in for the IoT platform scene SDK's condition bean (the maker's SDK cannot be had): what a scene's condition
// names (its entity type, e.g. 6 a timer, the entity and its sub ids, the text it shows) and its expression. A timer
// condition's expression is one map {"loops", "time", "date", "timeZoneId"}: loops one '0'/'1' a weekday, Sunday first,
// time "HH:mm". The light scene core only hands a list of them on to the cloud.
package com.calverex.smart.scene.model.condition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneCondition implements Serializable {
    public int entityType;
    public String entityId;
    public String entitySubIds;
    public String entityName;
    public String exprDisplay;
    public List<Object> expr = new ArrayList<>();
    /** How the expression matches (a builder's condition type). */
    public int condType;
    /** What the condition carries beside its expression (e.g. a weather condition's city name). */
    public Map<String, Object> extraInfo;

    public SceneCondition() {
    }

    /** The condition a builder made. */
    public SceneCondition(com.calverex.scene.core.bean.ConditionBase base) {
        entityType = base.getEntityType();
        entityId = base.getEntityId();
        entitySubIds = base.getEntitySubIds();
        if (base.getExpr() != null) expr = new ArrayList<>(base.getExpr());
        condType = base.getCondType();
        extraInfo = base.getExtraInfo();
    }

    /** A timer condition's repeat (its expression's "loops"); null for other conditions. */
    public String loops() {
        return timerValue("loops");
    }

    /** A timer condition's time of day "HH:mm" (its expression's "time"); null for other conditions. */
    public String time() {
        return timerValue("time");
    }

    /** A timer condition's expression value under key; null for other conditions. */
    public String timerValue(String key) {
        if (expr == null || expr.isEmpty() || !(expr.get(0) instanceof Map)) return null;
        Object value = ((Map<?, ?>) expr.get(0)).get(key);
        return value == null ? null : value.toString();
    }

    /** Set by the cloud when the condition's device was removed from the home. */
    public boolean devDelMark;
    /** The product of the device a recommended template's condition watches (to find one when the home has none). */
    public String productId;

    public boolean isDevDelMark() {
        return devDelMark;
    }
}
