package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for the camera SDK's video edit engine (an on-device detector that follows people or pets
 * with a magnifying effect and mixes the audio; no served library does this). Here it has no detector
 * and no encoder: an edit that asks for an effect (labels to follow) fails, and an edit without one
 * writes the source video to the destination unchanged (no re-encoding, no audio mixing). Its answers
 * come on the main thread.
 */
public class VideoEditEngine {

    /** What an edit is asked to do. */
    public static class EditOptions {
        public VideoResolution resolution;
        public boolean enabled;
        public boolean originAudioMuted;
        public String overlayAudioPath;
        public float originVolume;
        public float overlayVolume;
        public EffectProcessorType effectProcessorType;
        public EffectConfig effectConfig;

        @Override
        public String toString() {
            return "EditOptions{resolution=" + resolution + ", muted=" + originAudioMuted + ", overlay=" + overlayAudioPath
                    + ", volumes=" + originVolume + "/" + overlayVolume + ", effect=" + effectProcessorType + "}";
        }
    }

    /** The effect's model file and the labels it follows (none: no effect). */
    public static class EffectConfig {
        public String modelPath;
        public List<String> labels;
        public float scoreThreshold;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public VideoEditEngine(Context context) {
    }

    public void edit(Context context, String srcPath, String dstPath, EditOptions options,
                     VideoEditOperationCallback callback, VideoEditProgressCallback progress) {
        cancelled = false;
        if (options.effectConfig != null && options.effectConfig.labels != null && !options.effectConfig.labels.isEmpty()) {
            main.post(() -> callback.onFailure("-1", "no effect engine", null));
            return;
        }
        ThreadPools.getExecutor().execute(() -> {
            File src = new File(srcPath.startsWith("file://") ? srcPath.substring(7) : srcPath);
            File dst = new File(dstPath);
            long total = Math.max(1, src.length());
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buffer, 0, n);
                    done += n;
                    float part = done / (float) total;
                    main.post(() -> progress.onProgress(part));
                }
            } catch (IOException e) {
                dst.delete();
                main.post(() -> callback.onFailure("-1", e.getMessage(), null));
                return;
            }
            main.post(() -> callback.onSuccess(dstPath));
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
    }
}
