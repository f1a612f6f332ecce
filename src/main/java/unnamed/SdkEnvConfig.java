package unnamed;

/**
 * The environment handed to the common components.
 */
public class SdkEnvConfig {
    public enum SdkEnvType {
        DAILY, PREVIEW, ONLINE
    }

    private final SdkEnvType type;

    public SdkEnvConfig(SdkEnvType type) {
        this.type = type;
    }

    public SdkEnvType getType() {
        return type;
    }
}
