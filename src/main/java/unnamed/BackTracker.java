package unnamed;

import android.os.Bundle;

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;

/**
 * One step of a mini app's launch checks, chained to the next: check runs this step's handle, and
 * on TO_NEXT goes on with next; the last step's next reports success to the callback. Back pressed
 * on the loading page marks the chain handled.
 */
public abstract class BackTracker {
    private BackTracker nextStep;
    private volatile boolean backHandled;

    public BackTracker setNext(BackTracker next) {
        this.nextStep = next;
        return next;
    }

    public abstract CheckState handle(Builder builder, IGZLResultCallback<GZLCheckResult> callback);

    public CheckState check(Builder builder, IGZLResultCallback<GZLCheckResult> callback) {
        CheckState state = handle(builder, callback);
        return state == CheckState.TO_NEXT ? next(builder, callback) : state;
    }

    protected CheckState next(Builder builder, IGZLResultCallback<GZLCheckResult> callback) {
        if (nextStep == null) {
            if (callback != null) {
                callback.onResult(GZLCheckResult.success());
            }
            return CheckState.SUCCESS;
        }
        return nextStep.check(builder, callback);
    }

    public void setBackHandled(boolean handled) {
        this.backHandled = handled;
        if (nextStep != null) {
            nextStep.setBackHandled(handled);
        }
    }

    /** What the launch checks work on: the mini app and what it was opened with. */
    public static class Builder {
        public final MiniApp miniApp;
        public String miniAppId;
        public String productId;
        public long timestamp;
        public String preToken;
        public MiniAppInfo miniAppInfo;
        public String version;
        public Bundle launchExtras;

        private Builder(MiniApp miniApp) {
            this.miniApp = miniApp;
            this.miniAppId = miniApp.getAppId();
            this.launchExtras = miniApp.getBundleData();
        }

        public static Builder create(MiniApp miniApp) {
            return new Builder(miniApp);
        }

        public String getMiniAppId() {
            return miniAppId;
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
            this.preToken = preToken;
            return this;
        }

        public Builder setMiniAppInfo(MiniAppInfo miniAppInfo) {
            this.miniAppInfo = miniAppInfo;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
