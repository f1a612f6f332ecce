package com.calverex.smart.scene.model.recommend;

/** The scenes recommended for a device. */
public class DeviceRecommendScene {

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
