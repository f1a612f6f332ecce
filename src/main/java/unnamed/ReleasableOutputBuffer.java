/*
 * Decoder output buffer whose release hands the buffer back to the owner given at construction
 * instead of freeing anything itself.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

final class ReleasableOutputBuffer extends DecoderOutputBuffer {

    private final DecoderOutputBuffer.Owner<DecoderOutputBuffer> owner;

    public ReleasableOutputBuffer(DecoderOutputBuffer.Owner<DecoderOutputBuffer> owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        this.owner.releaseOutputBuffer(this);
    }
}
