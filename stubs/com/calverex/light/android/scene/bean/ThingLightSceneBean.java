// Stand-in for the IoT platform's lighting SDK bean of a light scene: its id and code, name, icons, room
// (parentRegionId), order, type (a room's dimming scene also its subType: what it sets) and actions, as the cloud keeps it;
// its conditions' match type, conditions and display colour (the stand-in cloud keeps the match type only).
package com.calverex.light.android.scene.bean;

import com.calverex.smart.scene.model.condition.SceneCondition;

import java.util.List;

public class ThingLightSceneBean {
    private String id;
    private String code;
    private String name;
    private String icon;
    private String clickIcon;
    private String background;
    private boolean enabled = true;
    private long parentRegionId;
    private int sort;
    private int sceneType;
    private String subType;
    private List<ThingLightSceneActionBean> actions;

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
    public long getParentRegionId() { return parentRegionId; }
    public void setParentRegionId(long parentRegionId) { this.parentRegionId = parentRegionId; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }
    public int getSceneType() { return sceneType; }
    public void setSceneType(int sceneType) { this.sceneType = sceneType; }
    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }
    public List<ThingLightSceneActionBean> getActions() { return actions; }
    public void setActions(List<ThingLightSceneActionBean> actions) { this.actions = actions; }

    private int matchType;
    private List<SceneCondition> conditions;
    private String displayColor;
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public String getDisplayColor() { return displayColor; }
    public void setDisplayColor(String displayColor) { this.displayColor = displayColor; }
}
