// Stand-in for the transcode library's time range (its package is lost; served by no registry): the part of
// the source to transcode, start and end in microseconds.
package unnamed;

public interface TimeRange {
    long getStart();

    long getEnd();
}
