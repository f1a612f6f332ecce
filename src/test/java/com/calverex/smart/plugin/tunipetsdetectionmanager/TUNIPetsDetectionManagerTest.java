/*
 * Runs the pet photo quality check of TUNIPetsDetectionManager on single-colour PNGs written to
 * the cache folder. photo builds the image file and the params; detect calls the plugin with two
 * callbacks that collect success and error results, then waits until either list is non-empty.
 * White photos must come back as a low-quality answer, other colours as a model error, and a
 * missing path as a file-path error. Native graphics mode is needed so bitmaps hold real pixels
 * for the exposure check.
 */
package com.calverex.smart.plugin.tunipetsdetectionmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectParams;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectResult;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.ModelErrorCode;
import com.calverex.smart.transcode.api.bean.PetsDetectCheckError;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClientType;
import unnamed.PluginClient;

/** A pet photo's quality check: an overexposed photo is low quality before any model is asked; otherwise the models decide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TUNIPetsDetectionManagerTest {
    /**
     * JUnit creates a fresh instance per test, so the plugin and both result lists start empty for
     * each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final TUNIPetsDetectionManager plugin = new TUNIPetsDetectionManager(new PluginClient(app, ClientType.Native));
    private final List<ThingPluginResult<?>> answers = new ArrayList<>();
    private final List<ThingPluginResult<?>> errors = new ArrayList<>();

    private DetectParams photo(int color) throws Exception {
        // A 20 by 20 bitmap filled with one colour gives the brightness check a uniform image.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file name holds the colour in hex, so different colours never overwrite each other's
        // file.
        File file = new File(app.getCacheDir(), "pet" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the stored pixels keep the exact colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DetectParams params = new DetectParams();
        params.inputImagePath = file.getPath();
        return params;
    }

    private void detect(DetectParams params) throws Exception {
        // Both callbacks receive untyped results and cast them into the lists the tests read.
        plugin.petsPictureQualityDetectForImage(params, r -> answers.add((ThingPluginResult<?>) r), r -> errors.add((ThingPluginResult<?>) r));
        // Polls until either list has a result, since the plugin may answer on another thread.
        TestSession.waitFor(() -> !answers.isEmpty() || !errors.isEmpty());
    }

    @Test
    public void overexposedPhotoIsLowQuality() throws Exception {
        detect(photo(Color.WHITE));
        assertTrue(errors.isEmpty());
        DetectResult result = (DetectResult) answers.get(0).data;
        assertTrue(result.lowQuality);
        // The reason field holds the check error's code, compared through the enum's getCode.
        assertEquals(PetsDetectCheckError.IMAGE_OVEREXPOSURE.getCode(), result.lowQualityReason);
    }

    @Test
    public void otherPhotoGoesToTheModelsAndTheirFailureIsTold() throws Exception {
        detect(photo(Color.DKGRAY));
        assertTrue(answers.isEmpty());
        // A dark photo passes the exposure check, so the failure comes from model inference rather
        // than from image quality.
        assertEquals(ModelErrorCode.OBJECT_DETECTION_MODEL_INFERENCE_ERROR.getCode(), errors.get(0).errorCode);
    }

    @Test
    public void photoWithoutPathIsRefused() throws Exception {
        // Params with no inputImagePath are refused with the empty-path code before any image is
        // read.
        detect(new DetectParams());
        assertEquals(ModelErrorCode.FILE_PATH_EMPTY.getCode(), errors.get(0).errorCode);
    }
}
