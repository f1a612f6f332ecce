package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.google.comment.view.activity.ReviewGuideActivity;

/**
 * Offers the review prompt: the guide panel opens when review is possible and the guide has not
 * yet been completed for the current config version (ReviewGuideActivity records that).
 */
public final class GoogleCommentManager {

    private static final GoogleCommentManager INSTANCE = new GoogleCommentManager();

    private GoogleCommentManager() {
    }

    public static GoogleCommentManager getInstance() {
        return INSTANCE;
    }

    public boolean isCommentAvailable() {
        Context context = ServiceLocator.getContext();
        if (!GoogleReviewUtils.isReviewEnabled() || !GoogleReviewUtils.isVersionSupported(context)) {
            return false;
        }
        boolean doneForThisVersion = KeyValueCache.getInt("config_version_code") == GoogleReviewUtils.getConfigVersionCode(context)
            && KeyValueCache.getBoolean("config_is_done");
        return !doneForThisVersion;
    }

    /** The bundle's "type" picks the guide's message (1 device control, 2 scene added, 3 service). */
    public void startComment(Context context, Bundle bundle) {
        if (context == null || !isCommentAvailable()) {
            return;
        }
        Intent intent = new Intent(context, ReviewGuideActivity.class);
        intent.putExtras(bundle != null ? bundle : new Bundle());
        ActivityStarter.start(context, intent);
    }
}
