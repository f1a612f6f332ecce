// Stand-in for the transcode library's transformer (its package is lost; served by no registry), which decodes,
// renders and encodes a video with the phone's codecs: that codec engine is not rebuilt here, so each job is
// told it started and then that it failed (a TranscodeException); cancel finds no running job to stop.
package unnamed;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;

import com.calverex.smart.transcode.TransformationListener;

public class Transcoder {
    public Transcoder(Context context) {
    }

    public void transcode(String id, Uri source, String targetPath, MediaFormat videoFormat, MediaFormat audioFormat,
                          TransformationListener listener, TranscodeRequest request) {
        if (listener != null) {
            listener.d(id);
            listener.a(id, new TranscodeException(), null);
        }
    }

    public void cancel() {
    }
}
