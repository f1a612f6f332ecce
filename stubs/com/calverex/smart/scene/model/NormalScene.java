// Stand-in for the IoT platform's scene SDK model of a scene or automation, as the cloud keeps it:
// a scene with no conditions is tap-to-run, else an automation.
package com.calverex.smart.scene.model;

import com.calverex.smart.scene.model.action.SceneAction;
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
    public List<Object> conditions = new ArrayList<>();
    /** What the scene does, in order. */
    public List<SceneAction> actions = new ArrayList<>();
    /** A gateway's local linkage (the stand-in cloud has no gateway, so none is). */
    public boolean isLocalLinkage;

    public SceneType sceneType() {
        return conditions == null || conditions.isEmpty() ? SceneType.SCENE_TYPE_MANUAL : SceneType.SCENE_TYPE_AUTOMATION;
    }
}
