/*
 * Holds one name in a length-prefixed form: reading takes a count byte and then that many UTF-8
 * bytes, and writeTypeRecord writes the same shape back.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** A record's name: on the wire one length byte, then its text. */
public class ValueType {
    private final String text;

    public ValueType() {
        this.text = "";
    }

    public ValueType(DataReader reader) throws IOException {
        int length = reader.readByte();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = (byte) reader.readByte();
        this.text = new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeTypeRecord(DataWriter writer, CompressionTable compression, boolean canonical) {
        // Canonical output is lower-cased with the root locale; the prefix counts encoded bytes,
        // not characters, so "é" is written with length 2.
        byte[] bytes = (canonical ? text.toLowerCase(java.util.Locale.ROOT) : text).getBytes(StandardCharsets.UTF_8);
        writer.writeByte(bytes.length);
        writer.writeBytes(bytes);
    }

    @Override
    public String toString() {
        return text;
    }
}
