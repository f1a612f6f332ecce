// Stand-in for the IoT platform scene SDK's condition core bean (the maker's SDK cannot be had): what a condition
// builder fills (the entity, its type and sub ids, the expression items, the match type, extra info), handed on to
// the scene's SceneCondition; a condition model.
package com.calverex.scene.core.bean;

import com.calverex.scene.core.model.ICondition;

import java.util.List;
import java.util.Map;

public class ConditionBase implements ICondition {
    private String entityId;
    private int entityType;
    private String entitySubIds;
    private List<Object> expr;
    private int condType;
    private Map<String, Object> extraInfo;

    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public int getEntityType() { return entityType; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public String getEntitySubIds() { return entitySubIds; }
    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }
    public List<Object> getExpr() { return expr; }
    public void setExpr(List<Object> expr) { this.expr = expr; }
    public int getCondType() { return condType; }
    public void setCondType(int condType) { this.condType = condType; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Map<String, Object> extraInfo) { this.extraInfo = extraInfo; }
}
