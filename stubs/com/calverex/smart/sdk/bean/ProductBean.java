// Stand-in for the IoT platform SDK bean ProductBean: a product definition.
package com.calverex.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class ProductBean implements java.io.Serializable {
    public String id;
    public String category;
    public String categoryCode;
    public String name;
    public String icon;
    public long i18nTime;
    public String schema;
    /** The data points a card shows as its quick controls (none on the stand-in products). */
    public String shortcut;
    public String getShortcut() { return shortcut; }
    public UiInfo uiInfo = new UiInfo();
    public int capability;
    public Map<String, Object> meta = new HashMap<>();
    public Map<String, com.calverex.smart.android.device.bean.SchemaBean> schemaMap = new HashMap<>();

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getCategory() { return category; }
    public void setCategory(String v) { category = v; }
    public String getCategoryCode() { return categoryCode; }
    public void setCategoryCode(String v) { categoryCode = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getIcon() { return icon; }
    public void setIcon(String v) { icon = v; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long v) { i18nTime = v; }
    public String getSchema() { return schema; }
    public void setSchema(String v) { schema = v; }
    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo v) { uiInfo = v; }
    /** Whether the product makes standard groups (the group list posts group updates for them). */
    public boolean supportSGroup;
    public boolean isSupportSGroup() { return supportSGroup; }
    public int getCapability() { return capability; }
    public void setCapability(int v) { capability = v; }
    public Map<String, Object> getMeta() { return meta; }
    public void setMeta(Map<String, Object> v) { meta = v; }
    public Map<String, com.calverex.smart.android.device.bean.SchemaBean> getSchemaMap() { return schemaMap; }
    public void setSchemaMap(Map<String, com.calverex.smart.android.device.bean.SchemaBean> v) { schemaMap = v; }
    /**
     * Fixed answers in this stub, whatever capability and meta hold: every product reads as Wi-Fi
     * only, with no business attributes and no infrared sub-devices shown in the list.
     */
    public boolean isInfraredSubDevDisplayInList() { return false; }
    public long getBizAttribute() { return 0; }
    public boolean hasWifi() { return true; }
    public boolean hasBluetooth() { return false; }
    public boolean hasCat1() { return false; }
    public String getsSchema() { return schema; }
    /**
     * Builds a new SchemaInfo on each call; schemas sharing a code keep only the one iterated last
     * in dpCodeSchemaMap.
     */
    public SchemaInfo getSchemaInfo() {
        SchemaInfo s = new SchemaInfo();
        for (com.calverex.smart.android.device.bean.SchemaBean b : schemaMap.values()) s.dpCodeSchemaMap.put(b.code, b);
        s.schemaMap.putAll(schemaMap);
        return s;
    }

    /** The product's data points, by id and by code. */
    public static class SchemaInfo {
        public Map<String, com.calverex.smart.android.device.bean.SchemaBean> schemaMap = new HashMap<>();
        public Map<String, com.calverex.smart.android.device.bean.SchemaBean> dpCodeSchemaMap = new HashMap<>();

        public Map<String, com.calverex.smart.android.device.bean.SchemaBean> getSchemaMap() { return schemaMap; }

        public Map<String, com.calverex.smart.android.device.bean.SchemaBean> getDpCodeSchemaMap() { return dpCodeSchemaMap; }
    }
}
