package unnamed;

import java.io.Serializable;

/** A scene of a library chosen for a light: its id, its library (1 the scene library, 2 a situation), name and picture. */
public class SceneCardItem implements Serializable {
    private final long sceneId;
    private final int type;
    private final String name;
    private final String iconUrl;

    public SceneCardItem(long sceneId, int type, String name, String iconUrl) {
        this.sceneId = sceneId;
        this.type = type;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public long getSceneId() {
        return sceneId;
    }

    /** getSceneId, as the list sync names it. */
    public long getId() {
        return sceneId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
