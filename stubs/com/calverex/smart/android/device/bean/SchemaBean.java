// Stand-in for the IoT platform SDK bean SchemaBean: one data point's definition.
package com.calverex.smart.android.device.bean;

import java.io.Serializable;

public class SchemaBean implements java.io.Serializable {
    public String id;
    public String code;
    public String name;
    public String type;
    public String mode;
    public String property;
    public String schemaType;
    public String iconname;
    public Boolean passive;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getCode() { return code; }
    public void setCode(String v) { code = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getMode() { return mode; }
    public void setMode(String v) { mode = v; }
    public String getProperty() { return property; }
    public void setProperty(String v) { property = v; }
    public String getSchemaType() { return schemaType; }
    public void setSchemaType(String v) { schemaType = v; }
    public String getIconname() { return iconname; }
    public void setIconname(String v) { iconname = v; }
    public Boolean getPassive() { return passive; }
    public void setPassive(Boolean v) { passive = v; }
    public SchemaBean() { }
    public SchemaBean(String id, String code, String name, String mode, String schemaType, String property) { this.id = id; this.code = code; this.name = name; this.mode = mode; this.type = "obj"; this.schemaType = schemaType; this.property = property; }
}
