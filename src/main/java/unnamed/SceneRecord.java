package unnamed;

/** A light scene kept on the phone: its code and the scene's JSON. */
public class SceneRecord {
    public String code;
    public String json;
}
