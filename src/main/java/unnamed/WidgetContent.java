package unnamed;

import android.os.Bundle;

import com.zenlanex.smart.gzlminiapp.widget.callback.IGodzillaMiniWidgetErrorCallback;

import java.util.Map;

/**
 * A mini app widget: the mini program and page it shows (id, channel, page path, version), what it
 * is about (device, group), how it shows (style, display mode, width, cache), its extra parameters
 * and extras, and the callbacks told when it asks to close or fails.
 */
public class WidgetContent {
    private String widgetId;
    private String miniAppId;
    private String channelId;
    private String pagePath;
    private String deviceId;
    private long groupId;
    private String versionType;
    private String appVersion;
    private String widgetStyle;
    private boolean autoCache = true;
    private int displayMode = 1;
    private int contentWidth;
    private Map<String, Object> extraParams;
    private final Bundle extras = new Bundle();
    private WidgetCloseCallback closeCallback;
    private IGodzillaMiniWidgetErrorCallback errorCallback;
    private MiniAppVersionType miniAppVersionType = MiniAppVersionType.VERSION_RELEASE;
    private String widgetType;
    private boolean debugMode;
    private ViewChangeListener viewChangeListener;

    WidgetContent() {
    }

    /** A widget of the mini program's page on its channel, in the given version and style. */
    public WidgetContent(String miniAppId, String channelId, String pagePath, MiniAppVersionType versionType, String widgetStyle) {
        this.miniAppId = miniAppId;
        this.channelId = channelId;
        this.pagePath = pagePath;
        this.miniAppVersionType = versionType;
        this.widgetStyle = widgetStyle;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public String getChannelId() {
        return channelId;
    }

    void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPagePath() {
        return pagePath;
    }

    void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getGroupId() {
        return groupId;
    }

    void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getVersionType() {
        return versionType;
    }

    void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getWidgetStyle() {
        return widgetStyle;
    }

    void setWidgetStyle(String widgetStyle) {
        this.widgetStyle = widgetStyle;
    }

    public boolean isAutoCache() {
        return autoCache;
    }

    void setAutoCache(boolean autoCache) {
        this.autoCache = autoCache;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public MiniAppVersionType getMiniAppVersionType() {
        return miniAppVersionType;
    }

    /** The widget's type as the IDE names it ("experience" for a preview). */
    /** Told when the widget's view changes (by the widget runtime). */
    public void setViewChangeListener(ViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    /** A widget previewed from the developer IDE. */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public Bundle getExtras() {
        return extras;
    }

    public WidgetCloseCallback getCloseCallback() {
        return closeCallback;
    }

    public void setCloseCallback(WidgetCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public IGodzillaMiniWidgetErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(IGodzillaMiniWidgetErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }
}
