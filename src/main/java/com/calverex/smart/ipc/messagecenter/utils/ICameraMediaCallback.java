package com.calverex.smart.ipc.messagecenter.utils;

/** A media page's callbacks. */
public interface ICameraMediaCallback {
    /** Told when the file a share or download asked for is written to its folder. */
    interface CacheCallback {
        void onCacheReady();
    }

    /** A media download's progress listener, handed along with a save or download (MediaOperaHelper); no line calls it back. */
    interface DownloadCallback {
    }
}
