package com.calverex.smart.scene.model.recommend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The scenes recommended for devices: each device id to its recommended scenes, in the order they came. */
public class DeviceRecommendScene extends LinkedHashMap<String, List<DeviceRecommendScene.RecommendSceneData>> {

    public DeviceRecommendScene() {
    }

    public DeviceRecommendScene(Map<String, List<RecommendSceneData>> map) {
        super(map);
    }

    /** One recommended scene: its id, name, library, where it came from and how it opens. */
    public static class RecommendSceneData {
        public String recommendId;
        public String name;
        public String libraryId;
        public String recommendSource;
        public String jumpType;
        public String jumpUrl;
    }
}
