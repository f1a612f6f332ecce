package unnamed;

import com.google.android.exoplayer2.decoder.OutputBuffer;

final class ReleasableOutputBuffer extends BaseOutputBuffer {

    private final OutputBuffer.Owner<BaseOutputBuffer> owner;

    public ReleasableOutputBuffer(OutputBuffer.Owner<BaseOutputBuffer> owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        // Release is handed to the owner passed in at construction.
        this.owner.releaseOutputBuffer(this);
    }
}
