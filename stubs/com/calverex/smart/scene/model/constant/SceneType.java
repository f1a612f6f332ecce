// Stand-in for the IoT platform's scene SDK: a tap-to-run scene or an automation.
package com.calverex.smart.scene.model.constant;

public enum SceneType {
    SCENE_TYPE_MANUAL,
    SCENE_TYPE_AUTOMATION
}
