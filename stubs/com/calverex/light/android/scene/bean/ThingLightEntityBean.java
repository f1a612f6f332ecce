// Stand-in for the IoT platform lighting SDK's bean of an entity a light scene can act on (a device or a group): its id
// and its business type ("5" a group, else a device); the stand-in cloud lists none.
package com.calverex.light.android.scene.bean;

public class ThingLightEntityBean implements java.io.Serializable {
    private String entityId;
    private String entityBizType;

    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntityBizType() { return entityBizType; }
    public void setEntityBizType(String entityBizType) { this.entityBizType = entityBizType; }
}
