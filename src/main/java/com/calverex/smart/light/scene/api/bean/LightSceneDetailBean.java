/*
 * Holds a light scene as plain fields: the second constructor copies a ThingLightSceneBean, while
 * the brightness bar fields are never copied and stay false and 0 until their setters are called.
 */
package com.calverex.smart.light.scene.api.bean;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;

import java.util.List;

/** A light scene as the pages and the executor hold it: the cloud scene's fields, and its brightness bar state. */
public class LightSceneDetailBean implements java.io.Serializable {
    private String id;
    private String code;
    private String name;
    private String icon;
    private String clickIcon;
    private String background;
    private boolean enabled;
    private String parentRegionId;
    private int sort;
    private int sceneType;
    private LightSceneSubType subType;
    /**
     * Not filled by either constructor; only the setters give it a value.
     */
    private boolean brightVisible;
    private int brightPercent;
    private List<ThingLightSceneActionBean> actions;

    /**
     * Leaves every field null, false or 0, for building a scene through the setters.
     */
    public LightSceneDetailBean() {
    }

    public LightSceneDetailBean(ThingLightSceneBean scene) {
        id = scene.getId();
        code = scene.getCode();
        name = scene.getName();
        icon = scene.getIcon();
        clickIcon = scene.getClickIcon();
        background = scene.getBackground();
        enabled = scene.isEnabled();
        // Stored as text, so a region id of 12 becomes "12".
        parentRegionId = String.valueOf(scene.getParentRegionId());
        sort = scene.getSort();
        sceneType = scene.getSceneType();
        actions = scene.getActions();
        // A missing subtype stays null; otherwise the text must match a constant name exactly, so
        // "TEMP_VALUE" gives TEMP_VALUE, but "temp_value" makes valueOf throw
        // IllegalArgumentException and the whole constructor fails.
        subType = scene.getSubType() == null ? null : LightSceneSubType.valueOf(scene.getSubType());
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getClickIcon() { return clickIcon; }
    public void setClickIcon(String clickIcon) { this.clickIcon = clickIcon; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getParentRegionId() { return parentRegionId; }
    public void setParentRegionId(String parentRegionId) { this.parentRegionId = parentRegionId; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }
    public int getSceneType() { return sceneType; }
    public void setSceneType(int sceneType) { this.sceneType = sceneType; }
    public LightSceneSubType getSubType() { return subType; }
    public void setSubType(LightSceneSubType subType) { this.subType = subType; }
    public boolean isBrightVisible() { return brightVisible; }
    public void setBrightVisible(boolean brightVisible) { this.brightVisible = brightVisible; }
    public int getBrightPercent() { return brightPercent; }
    public void setBrightPercent(int brightPercent) { this.brightPercent = brightPercent; }
    public List<ThingLightSceneActionBean> getActions() { return actions; }
    public void setActions(List<ThingLightSceneActionBean> actions) { this.actions = actions; }
}
