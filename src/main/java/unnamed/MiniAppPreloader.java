package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Readies the mini app container ahead of the first launch: the framework preload
 * (PreloadManager) makes the first page's web view.
 */
public final class MiniAppPreloader {
    private MiniAppPreloader() {
    }

    /** The context is not needed: the web view is made with the app's. */
    public static void start(@Nullable Context context) {
        PreloadManager.getInstance().preCreate();
    }
}
