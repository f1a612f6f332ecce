// Stand-in for the IoT platform's scene SDK: a scene's state, as its outOfWork number gives it.
package com.calverex.smart.scene.model.constant;

public enum SceneStatusType {
    SCENE_STATE_NORMAL(0),
    /** The scene no longer works (a device it needs is gone from the home). */
    SCENE_STATE_INVALID(1),
    SCENE_STATE_HAS_OFFLINE(2),
    SCENE_STATE_HAS_REMOVED(3);

    private final int type;

    SceneStatusType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
