package unnamed;

/**
 * The push notification channels NotificationChannelHelper creates, indexed together: the
 * common channel that push notices (e.g. HealthNotifyService's) are posted on.
 */
final class PushChannelConfig {

    static final String[] channelIds = {"thing_common"};
    static final String[] channelNames = {"Notifications"};
    static final int[] channelSounds = {0};

    private PushChannelConfig() {
    }
}
