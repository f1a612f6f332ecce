// Stand-in for the platform's push registrar (the aggregated push that registers one named channel: "hw", "fcm",
// "ThingPushAggregation"). No push SDK is on this host: the named channel is only kept as in use ("NONE" is none).
package unnamed;

public final class PushRegistrar {

    private PushRegistrar() {
    }

    public static void register(String channel) {
        if (!"NONE".equals(channel)) {
            PushChannels.use(channel);
        }
    }
}
