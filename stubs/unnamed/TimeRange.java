// Stand-in for the transcode library's time range (its package is lost; served by no registry): the part of
// the source to transcode, start and end in microseconds.
package unnamed;

public class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
