package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Dims the storage panel's page while its calendar or a menu is open, or while a download or deletion runs: a translucent
 * layer over the page's content (the cloud tab's menu calls it locking the page).
 */
public final class PlaybackMaskHelper {
    private static final String MASK_TAG = "playback_mask";

    private PlaybackMaskHelper() {
    }

    public static void showMask(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(MASK_TAG) != null) {
            return;
        }
        View mask = new View(activity);
        mask.setTag(MASK_TAG);
        mask.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void hideMask(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View mask = content == null ? null : content.findViewWithTag(MASK_TAG);
        if (mask != null) {
            content.removeView(mask);
        }
    }
}
