// Stand-in for the transcode library's transformation options (its package is lost; served by no registry):
// the part of the source to transcode and a flag, built by TranscodeRequestBuilder.
package unnamed;

public class TranscodeRequest {
    private final TimeRange timeRange;
    private final boolean flagged;

    private TranscodeRequest(TimeRange timeRange, boolean flagged) {
        this.timeRange = timeRange;
        this.flagged = flagged;
    }

    public static class TranscodeRequestBuilder {
        private TimeRange timeRange;
        private boolean flagged;

        public TranscodeRequestBuilder timeRange(TimeRange timeRange) {
            this.timeRange = timeRange;
            return this;
        }

        public TranscodeRequestBuilder flagged(boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        public TranscodeRequest build() {
            return new TranscodeRequest(timeRange, flagged);
        }
    }
}
