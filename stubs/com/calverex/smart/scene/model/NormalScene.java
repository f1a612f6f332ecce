// Stand-in for the IoT platform's scene SDK model of a scene or automation, as the cloud keeps it:
// a scene with no conditions is tap-to-run, else an automation.
package com.calverex.smart.scene.model;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.SceneType;

import java.util.ArrayList;
import java.util.List;

public class NormalScene implements java.io.Serializable {
    public String id;
    public String name;
    public String coverIcon;
    public String displayColor;
    /** 1 when the scene no longer works (its device is gone). */
    public int outOfWork;
    /** Whether an automation runs when its conditions hold. */
    public boolean enabled = true;
    public List<SceneCondition> conditions = new ArrayList<>();
    /** What the scene does, in order. */
    public List<SceneAction> actions = new ArrayList<>();
    /** A gateway's local linkage (the stand-in cloud has no gateway, so none is). */
    public boolean isLocalLinkage;
    /** How an automation's conditions combine (scene.model.constant.ConditionMatch's number: 1 any, 2 all). */
    public int matchType = 1;
    /** The conditions that must also hold when a trigger fires (status conditions), kept apart from [conditions]. */
    public List<SceneCondition> statusConditions = new ArrayList<>();
    /** How the status conditions combine (ConditionMatch's number, as matchType). */
    public int subMatchType = 1;
    /** The rooms the scene is shown in. */
    public List<String> roomIds = new ArrayList<>();
    /** Whether a tap-to-run scene is kept on top of the home's list. */
    public boolean isStickyOnTop;
    /** When the scene may run at all (its effective period), as the cloud keeps it. */
    public List<Object> preConditions = new ArrayList<>();
    /** Until when (epoch ms) an automation switched off stays off; 0: none. */
    public long disableTime;
    /** Whether a delayed run of the scene is set. */
    public boolean hasTimer;
    /** Whether a run checks the scene's devices first (the app sets it before a run). */
    public boolean validateDevice;
    /** A gateway's local scene not yet saved (the stand-in cloud has no gateway, so none is). */
    public boolean isNewLocalScene;
    /** The gateway of a local scene. */
    public String gwId;
    /** Where the scene runs (scene.model.constant.LinkageType's value): the stand-in cloud runs every scene itself, 0 (cloud). */
    public int linkageType;
    /** A scene panel's scene: whether it acts on all the panel's devices (scene.model.constant.PanelType's ordinal). */
    public int panelType;

    /** The scene's categories, as the cloud tags them (the stand-in cloud tags none). */
    public List<String> categorys;

    /** The devices the scene's device conditions (entity type 1) and its actions name (their entity ids), once each. */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public List<String> getDeviceIds() {
        java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
        for (SceneCondition c : conditions) if (c.entityType == 1 && c.entityId != null) ids.add(c.entityId);
        for (SceneAction a : actions) if (a.entityId != null) ids.add(a.entityId);
        return new ArrayList<>(ids);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHasTimer() {
        return hasTimer;
    }

    public String getId() {
        return id;
    }

    public SceneType sceneType() {
        return conditions == null || conditions.isEmpty() ? SceneType.SCENE_TYPE_MANUAL : SceneType.SCENE_TYPE_AUTOMATION;
    }
}
