/*
 * Calls MediaTranscodingWrapper.clipVideo with a VideoClipBean and records the codes passed to its
 * success and failure callbacks in two lists. video registers a duration for a path with
 * Robolectric's ShadowMediaMetadataRetriever. The wrapper's metadata read therefore sees that
 * duration and no other key. Each test expects one failure code and no success.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Clipping a video: the clip's range and the source's frame size are checked before transcoding. */
@RunWith(RobolectricTestRunner.class)
public class MediaTranscodingWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so both lists start empty every time.
     */
    private final List<Integer> done = new ArrayList<>();
    private final List<Integer> failed = new ArrayList<>();

    private void clip(String path, double start, double end) {
        VideoClipBean params = new VideoClipBean();
        params.level = 2.0;
        params.startTime = start;
        params.endTime = end;
        // Both lambdas return Unit.INSTANCE, as Kotlin function types require when called from
        // Java. The output directory is the app's cache directory.
        new MediaTranscodingWrapper(app).clipVideo(app, path, app.getCacheDir().getPath(), params,
                (target, code) -> { done.add(code); return Unit.INSTANCE; },
                (message, code) -> { failed.add(code); return Unit.INSTANCE; });
    }

    private void video(String path, String durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(path)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
    }

    @Test
    public void clipStartingPastTheVideosEndIsRefused() {
        String path = "/sdcard/DCIM/walk.mp4";
        // The video is 10000 ms and the clip starts at 12000, 2000 ms past its end. The expected
        // failure code is 1.
        video(path, "10000");
        clip(path, 12000, 15000);
        assertEquals(List.of(1), failed);
        assertTrue(done.isEmpty());
    }

    @Test
    public void videoWithoutAFrameSizeFails() {
        String path = "/sdcard/DCIM/sound_only.mp4";
        video(path, "10000");
        // The range 1000 to 4000 lies inside the 10000 ms video. Only a duration is registered,
        // with no width or height, and the expected code is 3.
        clip(path, 1000, 4000);
        assertEquals(List.of(3), failed);
        assertTrue(done.isEmpty());
    }
}
