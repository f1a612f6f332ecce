/*
 * Collects everything in one in-memory buffer; callers write fields in wire order, then take the
 * whole record with toByteArray.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** Writes a record's wire data: bytes and big-endian ints, in order. */
public class DataWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeByte(int value) {
        // Only the low eight bits are kept, so 0x1FF writes 0xFF.
        out.write(value & 0xFF);
    }

    public void writeInt(int value) {
        // Shifts 24, 16, 8 and 0 write 0x01020304 as 01 02 03 04, most significant byte first.
        for (int shift = 24; shift >= 0; shift -= 8) out.write((value >>> shift) & 0xFF);
    }

    public void writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
