package com.calverex.smart.ipc.camera.ttt.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message media helper's video share (the stand-in player downloads nothing: error -1). */
@RunWith(RobolectricTestRunner.class)
public class MediaOperaHelperTest {

    /** A video download that fails is told to the caller's listener with the player's code. */
    @Test
    public void aFailedVideoDownloadIsReported() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        int[] code = {0};
        new MediaOperaHelper().playUrl(page, "dev-1", "https://example.com/v.mp4", "key", new MediaOperaHelper.MediaShareCallback() {
            @Override
            public void onSuccess(String filePath) {
            }

            @Override
            public void onFailure2(int errCode, String errMsg) {
                code[0] = errCode;
            }

            @Override
            public void onProgress(int percent) {
            }
        }, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, code[0]);
    }
}
