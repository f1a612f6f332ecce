/*
 * Robolectric test of the denoise service found through the service locator, run with native
 * graphics so bitmaps hold real pixels. It gives the service a model path and then, through
 * reflection, waits until the implementation's private helper field is set. It then denoises an 8
 * by 8 grey PNG and checks the result's width and that progress reached 100. A second call with a
 * path that does not exist must end in error code 10002.
 */
package com.calverex.smart.ai.image.denoise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calverex.smart.ai.image.denoise.api.AiImageDenoiseCallback;
import com.calverex.smart.ai.image.denoise.api.AiImageDenoiseService;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

/** The registered denoise service, as a caller finds it by its abstract class. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiImageDenoiseServiceTest {

    /**
     * Collects one call's callbacks. bitmap and error are volatile because the test thread polls
     * them while the service may call back from another thread. Progress additions are
     * synchronized on the list.
     */
    private static final class Outcome implements AiImageDenoiseCallback {
        final List<Integer> progress = new ArrayList<>();
        volatile Bitmap bitmap;
        volatile String error;

        @Override public void onProgress(int p) { synchronized (progress) { progress.add(p); } }
        @Override public void onSuccess(Bitmap b, long timeCost) { bitmap = b; }
        /**
         * Only the error code is kept; the message is dropped.
         */
        @Override public void onError(String code, String message) { error = code; }
    }

    @Test
    public void aPictureComesBackDenoisedWithItsProgressAndAMissingFileIsReported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AiImageDenoiseService service = (AiImageDenoiseService) ServiceLocator.findService(AiImageDenoiseService.class.getName());
        assertNotNull(service);
        File model = new File(app.getFilesDir(), "denoise.model");
        service.initHelper(model.getPath());

        // the helper is made on a worker: until then a picture is refused (10003)
        Field helper = AiImageDenoiseServiceImpl.class.getDeclaredField("helper");
        helper.setAccessible(true);
        // waitFor polls this condition. The reflective read's checked exception is rethrown as an
        // AssertionError so the lambda can stay a plain boolean supplier.
        TestSession.waitFor(() -> {
            try { return helper.get(service) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });

        // The grey 8 by 8 bitmap is written to the cache directory as a PNG, so the service reads
        // it back from a real file path.
        Bitmap grey = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        File picture = new File(app.getCacheDir(), "grey.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            grey.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Outcome done = new Outcome();
        service.denoiseImage(app, picture.getPath(), done);
        TestSession.waitFor(() -> done.bitmap != null || done.error != null);
        // The error code, if any, is the assertion's message, so a failed denoise shows its code
        // rather than only a null bitmap.
        assertNotNull(done.error, done.bitmap);
        assertEquals(8, done.bitmap.getWidth());
        assertTrue(done.progress.contains(100));

        Outcome missing = new Outcome();
        // A path under the cache directory that was never written stands for a missing picture.
        service.denoiseImage(app, new File(app.getCacheDir(), "none.png").getPath(), missing);
        TestSession.waitFor(() -> missing.error != null);
        assertEquals("10002", missing.error);
    }
}
