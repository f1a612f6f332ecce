// Stand-in for the transcode library's GL video renderer (its package is lost; served by no registry): the
// base of a renderer that draws each decoded frame through its filters for the encoder. A renderer is not
// rebuilt: its hooks (a filter set, the sizes known, a frame to draw) draw nothing; stats keeps the task's
// figures (TranscodeTask.TranscodeStats).
package unnamed;

import android.graphics.SurfaceTexture;

import com.calverex.smart.transcode.filter.video.GlFilter;
import com.calverex.smart.transcode.render.Renderer;

import java.util.List;

public class GlVideoRenderer implements Renderer {
    protected final TranscodeTask.TranscodeStats stats = new TranscodeTask.TranscodeStats();

    /** The filters the frames would be drawn through; no frame is drawn here. */
    public GlVideoRenderer(List<GlFilter> filters) {
    }

    protected void onFilterSet(GlFilter filter) {
    }

    protected void onDrawFrame(SurfaceTexture surfaceTexture, int cameraTextureId) {
    }

    protected void onInit(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
    }

    public void release() {
    }
}
