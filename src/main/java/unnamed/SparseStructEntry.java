/*
 * Immutable pair of a byte offset and a byte count, both checked to be non-negative. equals and
 * hashCode use both fields, so entries with the same pair match in sets and maps.
 */
package unnamed;

import java.util.Objects;

public final class SparseStructEntry {
    private final long offset;
    private final long numBytes;

    public SparseStructEntry(final long offset, final long numbytes) {
        // Zero is allowed for both: (0, 0) is accepted, while (-1, 5) or (5, -1) throws.
        if (offset < 0L) {
            throw new IllegalArgumentException("offset must not be negative");
        }
        if (numbytes < 0L) {
            throw new IllegalArgumentException("numbytes must not be negative");
        }
        this.offset = offset;
        this.numBytes = numbytes;
    }

    public long getNumBytes() {
        return numBytes;
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match; the class is final, so no subclass can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final SparseStructEntry that = (SparseStructEntry) obj;
        return offset == that.offset && numBytes == that.numBytes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(offset, numBytes);
    }

    @Override
    public String toString() {
        return "TarArchiveStructSparse{offset=" + offset + ", numbytes=" + numBytes + '}';
    }
}
