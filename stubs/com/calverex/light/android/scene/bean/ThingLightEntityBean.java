// Stand-in for the IoT platform lighting SDK's bean of an entity a light scene can act on (a device or a group): its id,
// name and kind.
package com.calverex.light.android.scene.bean;

public class ThingLightEntityBean implements java.io.Serializable {
    private String entityId;
    private String entityName;
    private String entityBizType;

    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getEntityBizType() { return entityBizType; }
    public void setEntityBizType(String entityBizType) { this.entityBizType = entityBizType; }
}
