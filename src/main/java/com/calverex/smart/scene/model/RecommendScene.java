package com.calverex.smart.scene.model;

import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.SceneType;
import java.util.List;

/** A scene the cloud recommends to the home: its id, name, cover and where the recommendation came from. */
public class RecommendScene {
    public long id;
    public String name;
    public String coverIcon;
    public String recommendId;
    public String recommendSource;
    /** How the recommendation opens (H5, RN or mini) and its address; none: its detail page. */
    public String jumpType;
    public String jumpUrl;
    /** The template's conditions (none: a tap-to-run scene). */
    public List<SceneCondition> conditions;
    /** What the template's scene does. */
    public List<com.calverex.smart.scene.model.action.SceneAction> actions;

    /** A tap-to-run scene without conditions, else an automation (as a scene's type is told). */
    public SceneType sceneType() {
        return conditions == null || conditions.isEmpty() ? SceneType.SCENE_TYPE_MANUAL : SceneType.SCENE_TYPE_AUTOMATION;
    }
}
