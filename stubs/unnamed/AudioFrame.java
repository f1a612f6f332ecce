// Stand-in for the transcode library's audio frame (its package is lost; served by no registry): a buffer of
// PCM audio with its codec buffer info (offset, size, time, flags), as the AudioProcessors read and fill it.
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class AudioFrame {
    public ByteBuffer buffer;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
}
