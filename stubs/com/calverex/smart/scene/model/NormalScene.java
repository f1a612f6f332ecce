// Stand-in for the IoT platform's scene SDK model of a scene or automation, as the cloud keeps it:
// a scene with no conditions is tap-to-run, else an automation.
package com.calverex.smart.scene.model;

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

    public SceneType sceneType() {
        return conditions == null || conditions.isEmpty() ? SceneType.SCENE_TYPE_MANUAL : SceneType.SCENE_TYPE_AUTOMATION;
    }
}
