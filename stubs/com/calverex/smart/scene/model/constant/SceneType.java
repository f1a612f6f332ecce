// Stand-in for the IoT platform's scene SDK: a tap-to-run scene or an automation.
package com.calverex.smart.scene.model.constant;

public enum SceneType {
    SCENE_TYPE_MANUAL(1),
    SCENE_TYPE_AUTOMATION(2);

    /** The type's number (the scene home's tab key). */
    private final int type;

    SceneType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The type of this number, null for none (or no number). */
    public static SceneType getByValue(Integer type) {
        for (SceneType t : values()) if (type != null && t.type == type) return t;
        return null;
    }
}
