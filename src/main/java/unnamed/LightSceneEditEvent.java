package unnamed;

/** Posted on the SDK's event bus when a light scene was created or edited (with its id), so the scene lists reload. */
public class LightSceneEditEvent {
    private final boolean success;
    private String sceneId;

    public LightSceneEditEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() { return success; }
    public String getSceneId() { return sceneId; }
    public void setSceneId(String sceneId) { this.sceneId = sceneId; }
}
