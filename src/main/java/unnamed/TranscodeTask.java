/*
 * Base class for transcoding one track from a media source to a media target, with an optional
 * decoder, renderer and encoder passed in at construction. The constructor fixes the time range
 * from the source and computes the track duration, clipped to that range. Subclasses drive the
 * work through prepare, process and release and update progress, running and stats, which this
 * class only holds. skipSamples and copyMissingKeys are helpers for subclasses.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calverex.smart.transcode.codec.Decoder;
import com.calverex.smart.transcode.codec.Encoder;
import com.calverex.smart.transcode.render.Renderer;
import com.calverex.smart.transcode.source.MediaSource;
import com.calverex.smart.transcode.target.MediaTarget;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TranscodeTask {

    /**
     * Holds -1 when the source format has no duration; otherwise the microseconds between the
     * range start and the clipped end.
     */
    protected long durationUs;
    @Nullable
    protected final Decoder decoder;
    @Nullable
    protected final Encoder encoder;

    @Nullable
    protected final Renderer renderer;
    @NonNull
    protected final MediaSource mediaSource;

    @NonNull
    protected final TimeRange timeRange;

    /**
     * Public counters that this class never updates; toString labels each one.
     */
    protected TranscodeStats stats = new TranscodeStats();
    @NonNull
    protected final MediaTarget mediaTarget;
    protected float progress;

    protected boolean running;

    protected int sourceTrack;

    protected int targetTrack;
    @Nullable
    protected MediaFormat targetFormat;

    public static class TranscodeStats {

        public long encodeTime;
        public long decodeTime;
        public long renderTime;
        public long forwardProcessingTime;
        public long detectTime;
        public long detectSuccessCount = 0;
        public long detectFailCount = 0;

        @Override
        @NonNull
        public String toString() {
            return "Stats{encode(render)=" + this.encodeTime + ", decode=" + this.decodeTime + ", render=" + this.renderTime + ", forwardProcessing(detect)=" + this.forwardProcessingTime + ", detect=" + this.detectTime + ", detectSuccessCount=" + this.detectSuccessCount + ", detectFailCount=" + this.detectFailCount + '}';
        }
    }

    TranscodeTask(@NonNull MediaSource mediaSource, int sourceTrack, @NonNull MediaTarget mediaTarget, int targetTrack, @Nullable MediaFormat targetFormat, @Nullable Renderer renderer, @Nullable Decoder decoder, @Nullable Encoder encoder) {
        this.mediaSource = mediaSource;
        this.sourceTrack = sourceTrack;
        this.targetTrack = targetTrack;
        this.mediaTarget = mediaTarget;
        this.targetFormat = targetFormat;
        this.renderer = renderer;
        this.decoder = decoder;
        this.encoder = encoder;
        TimeRange range = mediaSource.k();
        this.timeRange = range;
        MediaFormat sourceFormat = mediaSource.g(sourceTrack);
        // The unclipped source duration is copied into the target format before clipping, so the
        // target format keeps the full length.
        if (sourceFormat.containsKey("durationUs")) {
            long duration = sourceFormat.getLong("durationUs");
            this.durationUs = duration;
            if (targetFormat != null) {
                targetFormat.setLong("durationUs", duration);
            }
        } else {
            this.durationUs = -1L;
        }
        // Equal start and end are accepted; an end below the start throws, after all fields have
        // already been assigned.
        if (range.getEnd() >= range.getStart()) {
            if (this.durationUs != -1L) {
                // Clips to the range end and then makes the value relative to the start: a
                // duration of 10,000,000 with range 2,000,000 to 5,000,000 gives min(10,000,000,
                // 5,000,000) - 2,000,000 = 3,000,000.
                this.durationUs = Math.min(this.durationUs, range.getEnd());
                this.durationUs -= range.getStart();
            }
            return;
        }
        throw new IllegalArgumentException("Range end should be greater than range start");
    }

    // Copies duration and language into the target format when it lacks them
    protected MediaFormat copyMissingKeys(@NonNull MediaFormat source, @NonNull MediaFormat target) {
        // Keys already present in the target are never overwritten; the same target object is
        // changed and returned.
        if (!target.containsKey("durationUs") && source.containsKey("durationUs")) {
            target.setLong("durationUs", source.getLong("durationUs"));
        }
        if (!target.containsKey("language") && source.containsKey("language")) {
            target.setString("language", source.getString("language"));
        }
        return target;
    }

    public abstract int process() throws TranscodeException;

    public abstract void prepare() throws TranscodeException;

    // Skips this track's samples; 4 once a sample carries flag 4, else 5
    protected int skipSamples() {
        // The loop runs only while b() equals this task's source track; once it reports another
        // track the method returns 5 without calling a() again.
        while (this.mediaSource.b() == this.sourceTrack) {
            this.mediaSource.a();
            // i() is checked after every a() call, and the first result with bit value 4 set ends
            // the loop with 4.
            if ((this.mediaSource.i() & 4) != 0) {
                return 4;
            }
        }
        return 5;
    }

    public abstract void release();

    @NonNull
    public String getDecoderName() throws TranscodeException {
        return this.decoder.getName();
    }

    @NonNull
    public String getEncoderName() throws TranscodeException {
        return this.encoder.getName();
    }

    public float getProgress() {
        // This class never changes progress from its initial 0.
        return this.progress;
    }

    @NonNull
    public MediaFormat getTargetFormat() {
        return this.targetFormat;
    }
}
