package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Makes a widget (WidgetContent): from its settings one by one, or from its address,
 * godzilla://<mini program id>[/<page path>]?<the mini* parameters a widget page path takes>.
 */
public final class WidgetBuilder {
    private final WidgetContent content = new WidgetContent();

    private WidgetBuilder() {
    }

    public static WidgetBuilder create() {
        return new WidgetBuilder();
    }

    /** An empty or unreadable address gives a widget of no mini program. */
    public static WidgetBuilder fromUrl(String url) {
        WidgetBuilder builder = new WidgetBuilder();
        if (TextUtils.isEmpty(url)) {
            return builder;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return builder;
        }
        builder.setMiniProgramId(uri.getHost());
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path) && path.length() > 1) {
            builder.setPagePath(path.substring(1));
        }
        builder.setDeviceId(uri.getQueryParameter("miniDeviceId"))
                .setVersionType(uri.getQueryParameter("miniVersionType"))
                .setAppVersion(uri.getQueryParameter("miniAppVersion"))
                .setWidgetStyle(uri.getQueryParameter("miniWidgetStyle"))
                .setAutoCache(uri.getBooleanQueryParameter("miniAutoCache", true));
        String groupId = uri.getQueryParameter("miniGroupId");
        String displayMode = uri.getQueryParameter("miniDisplayMode");
        String contentWidth = uri.getQueryParameter("miniContentWidth");
        try {
            if (!TextUtils.isEmpty(groupId)) builder.setGroupId(Long.parseLong(groupId));
        } catch (NumberFormatException ignored) {
            // A number that does not read keeps its default.
        }
        try {
            if (!TextUtils.isEmpty(displayMode)) builder.setDisplayMode(Integer.parseInt(displayMode));
        } catch (NumberFormatException ignored) {
            // A number that does not read keeps its default.
        }
        try {
            if (!TextUtils.isEmpty(contentWidth)) builder.setContentWidth(Integer.parseInt(contentWidth));
        } catch (NumberFormatException ignored) {
            // A number that does not read keeps its default.
        }
        return builder;
    }

    public WidgetBuilder setMiniProgramId(String miniProgramId) {
        content.setMiniAppId(miniProgramId);
        return this;
    }

    public WidgetBuilder setChannelId(String channelId) {
        content.setChannelId(channelId);
        return this;
    }

    public WidgetBuilder setPagePath(String pagePath) {
        content.setPagePath(pagePath);
        return this;
    }

    public WidgetBuilder setDeviceId(String deviceId) {
        content.setDeviceId(deviceId);
        return this;
    }

    public WidgetBuilder setGroupId(long groupId) {
        content.setGroupId(groupId);
        return this;
    }

    public WidgetBuilder setVersionType(String versionType) {
        content.setVersionType(versionType);
        return this;
    }

    public WidgetBuilder setAppVersion(String appVersion) {
        content.setAppVersion(appVersion);
        return this;
    }

    public WidgetBuilder setWidgetStyle(String widgetStyle) {
        content.setWidgetStyle(widgetStyle);
        return this;
    }

    public WidgetBuilder setAutoCache(boolean autoCache) {
        content.setAutoCache(autoCache);
        return this;
    }

    public WidgetBuilder setDisplayMode(int displayMode) {
        content.setDisplayMode(displayMode);
        return this;
    }

    public WidgetBuilder setContentWidth(int contentWidth) {
        content.setContentWidth(contentWidth);
        return this;
    }

    public WidgetBuilder setExtraParams(Map<String, Object> extraParams) {
        content.setExtraParams(extraParams);
        return this;
    }

    /** The widget's settings as numbers. */
    public Options getOptions() {
        return new Options();
    }

    /** The widget's settings as numbers: its style is the scale its text gives, 0 when it has none. */
    public final class Options {
        public float getWidgetStyle() {
            String style = content.getWidgetStyle();
            try {
                return TextUtils.isEmpty(style) ? 0f : Float.parseFloat(style);
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
    }

    public WidgetContent build() {
        return content;
    }
}
