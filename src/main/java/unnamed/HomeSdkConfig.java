package unnamed;

/**
 * The home SDK's configuration for the main process; its defaults are used.
 */
public class HomeSdkConfig {
}
