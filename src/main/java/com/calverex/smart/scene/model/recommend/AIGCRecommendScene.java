package com.calverex.smart.scene.model.recommend;

import java.io.Serializable;

/** The scenes recommended for one device, as the device's recommendation dialog lists them and adds them. */
public class AIGCRecommendScene {

    /** One recommended scene template: its id, name, icon, tag, how popular it is and whether it is paid. */
    public static class RecommendSceneData implements Serializable {
        public String templateId;
        public long hotCount;
        public boolean payment;
        private String sceneName;
        private String sceneIconUrl;
        private String sceneTag;
        private long viewCount;
        private long userCount;

        public RecommendSceneData(String templateId, String sceneName, String sceneIconUrl, String sceneTag) {
            this.templateId = templateId;
            this.sceneName = sceneName;
            this.sceneIconUrl = sceneIconUrl;
            this.sceneTag = sceneTag;
        }

        public String getSceneName() {
            return sceneName;
        }

        public String getSceneIconUrl() {
            return sceneIconUrl;
        }

        public String getSceneTag() {
            return sceneTag;
        }

        public long getViewCount() {
            return viewCount;
        }

        public long getUserCount() {
            return userCount;
        }
    }

    /**
     * The cloud's answer to adding a template: the scene made from it (its rule id), else, for a paid template,
     * whether the user holds the right to it (credentialStatus) and where it is bought (jumpUrl).
     */
    public static class AddResult {
        public String ruleId;
        public Boolean credentialStatus;
        public String jumpUrl;
    }
}
