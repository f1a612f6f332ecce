/*
 * Extends the base video renderer so that each frame it draws also sends an RGB copy, at the
 * target size, to an object detector, and turns the detections into focus settings for a
 * FocusFilter. onInit stores the source and target sizes and builds an offscreen framebuffer and a
 * pixel buffer for them. onDrawFrame renders the external camera texture into that framebuffer,
 * reads the pixels back and passes them to detector.e, then restores the caller's viewport.
 * DetectorListenerImpl, handed to the detector at construction, writes the shared focusPoint,
 * focusEnabled and focusStrength fields, and onFilterSet copies them into a FocusFilter. release
 * frees the GL objects and calls detector.c.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.transcode.api.bean.DetectionResult;
import com.calverex.smart.transcode.filter.video.GlFilter;
import com.calverex.smart.transcode.model.ObjectDetectorHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class AiModelVideoRenderer extends GlVideoRenderer {

    private OesTextureDrawer oesDrawer;
    private int sourceWidth, sourceHeight;
    private int targetWidth, targetHeight;
    private ByteBuffer pixelBuffer;
    private final ObjectDetectorHelper detector;
    private int[] textures;
    private int[] framebuffers;
    /**
     * Ratio of source width to target width, set in onInit. It stays 1.0 when any of the four
     * sizes is zero or negative. For a 1920-wide source and a 640-wide target it is 3.0.
     */
    private float videoScale = 1.0f;
    /**
     * Each coordinate is a fraction of the detection frame's width or height, and the point starts
     * at the frame middle. The listener changes this one object in place, and onFilterSet passes
     * that same object to a FocusFilter.
     */
    private final PointF focusPoint = new PointF(0.5f, 0.5f);
    /**
     * While true, the next successful detection jumps straight to its centre instead of passing
     * the 0.15 distance test.
     */
    private boolean firstDetection = true;
    private final float focusRadius = 0.4f;
    private float focusStrength = 2f;
    private boolean focusEnabled = false;
    /**
     * Counts empty results in a row. A success resets it, and the 26th empty result in a row
     * clears focusEnabled and restarts the count at 0.
     */
    private int failCount = 0;
    /**
     * Holds the viewport in force when onDrawFrame starts. It is put back at the end, so drawing
     * after this step uses the caller's size rather than the target size.
     */
    private int[] savedViewport = new int[4];

    /**
     * The config's package-private fields are read directly, so config must not be null. The
     * detector is created once here and is final, so release reaches the same instance.
     */
    public AiModelVideoRenderer(Context context, @Nullable List<GlFilter> filters, @NonNull DetectorConfig config) {
        super(filters);
        detector = new ObjectDetectorHelper(context, config.modelPath, config.scoreThreshold,
                config.numThreads, config.maxResults, config.labels,
                0, new DetectorListenerImpl());
    }

    /**
     * Copies the focus state as it stands when a FocusFilter is set. Other filter types get only
     * the base handling.
     */
    @Override
    protected void onFilterSet(GlFilter filter) {
        super.onFilterSet(filter);
        if (filter instanceof FocusFilter) {
            ((FocusFilter) filter).setFocusPoint(focusPoint);
            ((FocusFilter) filter).setFocusStrength(focusStrength);
            ((FocusFilter) filter).setFocusRadius(focusRadius);
            ((FocusFilter) filter).setFocusEnabled(focusEnabled);
        }
    }

    @Override
    protected void onDrawFrame(SurfaceTexture surfaceTexture, int cameraTextureId) {
        super.onDrawFrame(surfaceTexture, cameraTextureId);
        // Saved before the viewport is changed below, so the values restored at the end are the
        // caller's.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport, 0);
        final float[] surTexMat = new float[16];
        surfaceTexture.getTransformMatrix(surTexMat);
        int width = targetWidth;
        int height = targetHeight;
        // Sets the viewport to the offscreen texture's size, so the whole frame lands in the
        // target-sized buffer that is read back.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]); // 绑定到离屏buffer
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The draw is skipped once release has nulled oesDrawer, but the clear and the read-back
        // still run.
        if (oesDrawer != null) {
            final float[] identityMatrix = new float[16];
            Matrix.setIdentityM(identityMatrix, 0);
            // The surface texture's transform corrects the camera texture's orientation, while the
            // identity matrix leaves the vertex positions unscaled.
            oesDrawer.draw(cameraTextureId, surTexMat, identityMatrix);
        }
        // Rewinding first makes glReadPixels fill the buffer from position 0. The buffer holds 4
        // bytes per pixel and GL_RGB writes 3, so a 640x480 frame fills 921600 of its 1228800
        // bytes.
        ByteBuffer pixels = pixelBuffer;
        ((Buffer) pixels).rewind();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, pixels);
        // Unbinding returns later drawing to the default framebuffer, so the base renderer's
        // output is not written into the offscreen texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        ((Buffer) pixels).rewind();
        long inferenceTime = SystemClock.elapsedRealtime();
        detector.e(pixels, width, height);
        // elapsedRealtime is in milliseconds, so this records how long the detector.e call blocked
        // this frame.
        stats.detectTime = SystemClock.elapsedRealtime() - inferenceTime;
        GLES20.glViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }

    @Override
    protected void onInit(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        super.onInit(sourceWidth, sourceHeight, targetWidth, targetHeight);
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // Only when all four sizes are positive is the scale recomputed; otherwise it keeps its
        // earlier value.
        if (this.sourceWidth > 0 && this.sourceHeight > 0 && this.targetWidth > 0 && this.targetHeight > 0) {
            this.videoScale = (float) this.sourceWidth / this.targetWidth;
        }
        L.i("[transcode]AIModelVideoRenderer", "onInit,sourceWidth=" + sourceWidth + ",sourceHeight=" + sourceHeight + ",targetWidth=" + targetWidth + ",targetHeight=" + targetHeight + ",mVideoScale=" + videoScale);
        // Sized at 4 bytes per target pixel, which leaves room for the 3-byte RGB rows that
        // onDrawFrame reads.
        this.pixelBuffer = ByteBuffer.allocate(this.targetWidth * this.targetHeight * 4);
        this.pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.oesDrawer = new OesTextureDrawer();
        textures = new int[1];
        framebuffers = new int[1];
        // Needs a current GL context. onDrawFrame depends on this having run, because the
        // framebuffer ids and pixelBuffer are set only here.
        createFrameBuffer(textures, framebuffers, this.targetWidth, this.targetHeight);
    }

    @Override
    public void release() {
        super.release();
        if (oesDrawer != null) {
            oesDrawer.release();
            oesDrawer = null;
        }
        // Setting -1 after deleting marks the id as freed, so a second release skips the delete.
        if (framebuffers[0] > 0) {
            deleteFramebuffers(framebuffers);
            framebuffers[0] = -1;
        }
        if (textures[0] > 0) {
            deleteTextures(textures);
            textures[0] = -1;
        }
        firstDetection = false;
        if (detector != null) {
            detector.c();
        }
    }

    private class DetectorListenerImpl implements ObjectDetectorHelper.ObjectDetectorListener {
        @Override
        public void a(List<DetectionResult> results, long inferenceTime, int height, int width) {
            if (results.isEmpty()) {
                new StringBuilder().append("detect fail,inferenceTime=").append(inferenceTime).append(",width=").append(width)
                        .append(",height=").append(height);
                failCount = failCount + 1;
                if (failCount > 25) {
                    failCount = 0;
                    focusEnabled = false;
                }
                stats.detectFailCount += 1;
                return;
            } else {
                // Success turns focus on first; the coverage check below can turn it off again for
                // the same result.
                focusEnabled = true;
                failCount = 0;
                stats.detectSuccessCount += 1;
            }
            DetectionResult result = results.get(0);
            // width and height are multiplied as ints before being widened to double.
            double inputArea = width * height;
            double boundingBoxArea = result.boundingBox.width() * result.boundingBox.height();
            double coverageRatio = 0;
            // A zero frame or box area leaves the ratio at 0, which keeps focus enabled.
            if (inputArea > 0 && boundingBoxArea > 0) {
                coverageRatio = boundingBoxArea / inputArea;
            }
            // Boxes covering a fifth or more of the frame disable focus. A 200x150 box in a
            // 640x480 frame covers 30000/307200 ≈ 0.098, so focus stays on.
            if (coverageRatio >= 0.2) {
                focusEnabled = false;
            }
            float centerX = 0;
            float centerY = 0;
            // Box centre as fractions of the frame. A centre at x 320 in a 640-wide frame gives
            // 0.5.
            centerX = result.boundingBox.centerX() / width;
            centerY = result.boundingBox.centerY() / height;
            if (firstDetection) {
                focusPoint.x = centerX;
                focusPoint.y = centerY;
                firstDetection = false;
            } else {
                // Euclidean distance in normalized units. Moving from (0.5, 0.5) to (0.6, 0.6)
                // gives about 0.141, which is not more than 0.15, so the point stays put. Moving
                // to (0.62, 0.6) gives about 0.156, so the point moves.
                double distance = Math.sqrt((focusPoint.x - centerX) * (focusPoint.x - centerX) + (focusPoint.y - centerY) * (focusPoint.y - centerY));
                if (distance > 0.15) {
                    L.i("[transcode]AIModelVideoRenderer", "detect success,mFocusPoint" + focusPoint + ",centerX=" + centerX + ",centerY=" + centerY + ",inferenceTime=" + inferenceTime + ",width=" + width + ",height=" + height);
                    focusPoint.x = centerX;
                    focusPoint.y = centerY;
                }
            }
            // Every successful result resets the strength to 2, whether or not the point moved.
            focusStrength = 2f;
            new StringBuilder().append("detect success,mFocusPoint").append(focusPoint).append(",radius=").append(0.4F);
        }

        @Override
        public void onError(String error) {
            L.e("[transcode]AIModelVideoRenderer", "detect error" + error);
        }
    }

    /**
     * Generates as many ids as the arrays hold but sets up only index 0. That index gets an RGB
     * texture with storage for width x height and no initial data, attached as colour attachment
     * 0. Both bindings end at 0, so callers start from the default framebuffer and no bound
     * texture.
     */
    public void createFrameBuffer(int[] textures, int[] framebuffers, int width, int height) {
        GLES20.glGenFramebuffers(framebuffers.length, framebuffers, 0); // 创建离屏缓冲区域
        GLES20.glGenTextures(textures.length, textures, 0); // 创建textureID
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);// 设置为当前的buffer
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, null);// 输出是 RGB
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);// 围绕s轴 填充方式
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);// 围绕t轴 填充方式
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR); // 缩放算法,线性插值
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR); // 缩放算法,线性插值
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0);// 将图片绑定到FBO 上
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Null or empty arrays are ignored. The caller resets the ids after this call.
     */
    public void deleteFramebuffers(int[] bufferIds) {
        if (bufferIds != null && bufferIds.length > 0) {
            GLES20.glDeleteFramebuffers(bufferIds.length, bufferIds, 0);
        }
    }

    public void deleteTextures(int[] textureIds) {
        if (textureIds != null && textureIds.length > 0) {
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        }
    }

    /**
     * Plain holder whose package-private fields the renderer's constructor reads directly. labels
     * stores the caller's list reference as given.
     */
    public static class DetectorConfig {
        float scoreThreshold;
        int numThreads;
        int maxResults;
        List<String> labels;
        String modelPath;

        public DetectorConfig(float scoreThreshold, int numThreads, int maxResults, List<String> labels, String modelPath) {
            this.scoreThreshold = scoreThreshold;
            this.numThreads = numThreads;
            this.maxResults = maxResults;
            this.labels = labels;
            this.modelPath = modelPath;
        }
    }
}
