// Stands in for KOOM's monitor registry (KOOM is not served by Maven Central): it holds the common
// config, whose logger writes events to logcat until the app sets its own.
package com.kwai.koom.base;

public final class MonitorManager {
    public static final MonitorManager INSTANCE = new MonitorManager();

    private CommonConfig commonConfig = new CommonConfig(new Logger() {
        @Override
        public void addExceptionEvent(String message, int crashType) {
            android.util.Log.e("koom", "exception " + crashType + ": " + message);
        }

        @Override
        public void addCustomStatEvent(String key, String value, boolean realtimeReport) {
            android.util.Log.i("koom", key + "=" + value);
        }
    });

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public void initCommonConfig(CommonConfig config) {
        commonConfig = config;
    }

    public static final class CommonConfig {
        private final Logger logger;

        public CommonConfig(Logger logger) {
            this.logger = logger;
        }

        public Logger getLogger() {
            return logger;
        }
    }
}
