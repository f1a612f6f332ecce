package unnamed;

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;

/**
 * One step of a mini app's launch checks, chained to the next: check is the step's own work; when it
 * says TO_NEXT (at once, or later from an answer it waited for) next runs the following steps; the
 * last step's next reports success to the callback. Back pressed on the loading page marks the
 * chain handled.
 */
public abstract class BackTracker {
    private BackTracker nextStep;
    private volatile boolean backHandled;

    public BackTracker setNext(BackTracker next) {
        this.nextStep = next;
        return next;
    }

    public abstract CheckState check(Builder builder, IGZLResultCallback<GZLCheckResult> callback);

    public CheckState next(Builder builder, IGZLResultCallback<GZLCheckResult> callback) {
        if (nextStep == null) {
            if (callback != null) {
                callback.onResult(GZLCheckResult.success());
            }
            return CheckState.SUCCESS;
        }
        CheckState state = nextStep.check(builder, callback);
        return state == CheckState.TO_NEXT ? nextStep.next(builder, callback) : state;
    }

    public void setBackHandled(boolean handled) {
        this.backHandled = handled;
        if (nextStep != null) {
            nextStep.setBackHandled(handled);
        }
    }

    /**
     * What the launch checks work on: the mini app and what it was opened with. The pre-token a
     * launch carries is the experience (preview) code the preview step asks for; the version set is
     * the specific mini app version asked for; the channel is the mini app's aiPtChannel.
     */
    public static class Builder {
        public final MiniApp miniApp;
        public String productId;
        public long timestamp;
        public String experienceCode;
        public MiniAppInfo miniAppInfo;
        public String specificMiniAppVersion;
        /** The version code of the launched version, beside its version (specificMiniAppVersion), as the language check reads it. */
        public String versionCode;
        public String versionType;
        public String appKey;
        public String channelId;
        public WidgetContent widget;
        /** Set by the developer IDE: the code package of the mini app's function apps, and whether it builds a widget. */
        public String codeDownloadUrl;
        public boolean isWidget;

        private Builder(MiniApp miniApp) {
            this.miniApp = miniApp;
            this.channelId = miniApp.getBundleData().getString("aiPtChannel");
        }

        public static Builder create(MiniApp miniApp) {
            return new Builder(miniApp);
        }

        public String getMiniAppId() {
            return miniApp.getAppId();
        }

        public String miniAppId() {
            return getMiniAppId();
        }

        public String channelId() {
            return channelId;
        }

        public String productKey() {
            return productId;
        }

        public String getEntryPath() {
            return miniApp.getEntryPath();
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setPreToken(String preToken) {
            this.experienceCode = preToken;
            return this;
        }

        public Builder setMiniAppInfo(MiniAppInfo miniAppInfo) {
            this.miniAppInfo = miniAppInfo;
            return this;
        }

        public Builder setVersion(String version) {
            this.specificMiniAppVersion = version;
            return this;
        }

        public Builder setWidget(boolean isWidget) {
            this.isWidget = isWidget;
            return this;
        }

        public Builder setVersionType(String versionType) {
            this.versionType = versionType;
            return this;
        }
    }
}
