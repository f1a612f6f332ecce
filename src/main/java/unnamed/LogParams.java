/*
 * Log parameter type that hands its four identifying strings unchanged to BaseLogParams.
 */
package unnamed;

public class LogParams extends BaseLogParams {

    public LogParams(String appId, String appVersion, String platform, String uid) {
        super(appId, appVersion, platform, uid);
    }
}
