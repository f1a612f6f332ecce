package unnamed;

/**
 * The categories of a light's library lists (SceneListSyncCoroutine sends them comma-joined as the list's biz sub
 * type): its scenes and its music. No line gives their values: "scene" and "music" are ours (README).
 */
public enum SceneCategory {
    SCENE("scene"),
    MUSIC("music");

    private final String value;

    SceneCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
