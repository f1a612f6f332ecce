/*
 * Two separate parts share this class. The static getters read developer settings from
 * preferences. One is the mini app address, whose presence switches the developer page on. The
 * other is a recommendation mini app id. The Builder gathers the container's adapters and route
 * listener registry. build wraps them in a config and publishes it as instance, replacing any
 * earlier one.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IDeviceCoreAdapter;

/**
 * The mini app page the camera info page opens for developers: its address, set in the settings (none by default).
 * Also the mini app container's config, the app's adapters and route listeners (GZLMiniAppAdapterInjectService):
 * the last one built is {@link #instance}.
 */
public class MiniAppConfig {
    /**
     * Volatile, so a config published by build on one thread is seen by readers on another.
     */
    public static volatile MiniAppConfig instance;

    /**
     * The config keeps the builder itself, not copies of its fields, so setters called on that
     * builder after build still show through.
     */
    private final Builder builder;

    private MiniAppConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private IDeviceCoreAdapter deviceAdapter;
        private MiniAppUserAdapter userAdapter;
        private MiniAppNetworkAdapter networkAdapter;
        private MiniAppImageAdapter imageAdapter;
        private MiniAppLogAdapter logAdapter;
        private MiniAppStorageAdapter storageAdapter;
        private MiniAppUiAdapter uiAdapter;
        private MiniAppPageAdapter pageAdapter;
        private RouterListenerRegistry routerRegistry;
        private MiniAppShareAdapter shareAdapter;
        private MiniAppLocationAdapter locationAdapter;
        private MiniAppPermissionAdapter permissionAdapter;
        private MiniAppEventAdapter eventAdapter;

        /**
         * Each setter returns the builder so calls chain; an adapter never set stays null.
         */
        public Builder setDeviceAdapter(IDeviceCoreAdapter adapter) {
            this.deviceAdapter = adapter;
            return this;
        }

        public Builder setUserAdapter(MiniAppUserAdapter adapter) {
            this.userAdapter = adapter;
            return this;
        }

        public Builder setNetworkAdapter(MiniAppNetworkAdapter adapter) {
            this.networkAdapter = adapter;
            return this;
        }

        public Builder setImageAdapter(MiniAppImageAdapter adapter) {
            this.imageAdapter = adapter;
            return this;
        }

        public Builder setLogAdapter(MiniAppLogAdapter adapter) {
            this.logAdapter = adapter;
            return this;
        }

        public Builder setStorageAdapter(MiniAppStorageAdapter adapter) {
            this.storageAdapter = adapter;
            return this;
        }

        public Builder setUiAdapter(MiniAppUiAdapter adapter) {
            this.uiAdapter = adapter;
            return this;
        }

        public Builder setPageAdapter(MiniAppPageAdapter adapter) {
            this.pageAdapter = adapter;
            return this;
        }

        public Builder setRouterRegistry(RouterListenerRegistry registry) {
            this.routerRegistry = registry;
            return this;
        }

        public Builder setShareAdapter(MiniAppShareAdapter adapter) {
            this.shareAdapter = adapter;
            return this;
        }

        public Builder setLocationAdapter(MiniAppLocationAdapter adapter) {
            this.locationAdapter = adapter;
            return this;
        }

        public Builder setPermissionAdapter(MiniAppPermissionAdapter adapter) {
            this.permissionAdapter = adapter;
            return this;
        }

        public Builder setEventAdapter(MiniAppEventAdapter adapter) {
            this.eventAdapter = adapter;
            return this;
        }

        public MiniAppConfig build() {
            MiniAppConfig config = new MiniAppConfig(this);
            // Each build replaces the published config, so the last builder built wins.
            instance = config;
            return config;
        }
    }
    private static final String KEY_URL = "mini_app_config_url";

    public static String getUrl() {
        return PreferencesUtil.getString(KEY_URL);
    }

    public static boolean isEnabled() {
        // Null and empty both count as no address, so the page stays off until one is set.
        return !TextUtils.isEmpty(getUrl());
    }

    /** The mini app that shows a recommendation (the recommendation lists' cards): its id, set in the settings (none by default). */
    public static String getRecommendMiniAppId() {
        // Read from preferences on each call, so a change in the settings applies at the next
        // read.
        return PreferencesUtil.getString(KEY_RECOMMEND_APP_ID);
    }

    /**
     * Declared below its use; as a compile-time constant it is in place before any static method
     * runs.
     */
    private static final String KEY_RECOMMEND_APP_ID = "mini_app_recommend_id";
}
