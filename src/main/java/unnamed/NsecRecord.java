/*
 * Reads, prints and writes a record made of a ValueType followed by a type bitmap. The bitmap
 * arrives as a byte count and bytes, read most-significant bit first, and is held as a BitSet
 * indexed by type number.
 */
package unnamed;

import java.io.IOException;
import java.util.BitSet;

public class NsecRecord extends NodeFactory {

    private static final long serialVersionUID = -8851454400765507520L;

    private ValueType typeBitmap;
    /**
     * Bit N set means type N is present.
     */
    private BitSet bits;

    NsecRecord() {
    }

    @Override
    NodeFactory newInstance() {
        return new NsecRecord();
    }

    @Override
    void readFrom(DataReader reader) throws IOException {
        typeBitmap = new ValueType(reader);

        // then comes a bitmap where bit N (counted from the left of
        // each byte) marks the presence of type N
        bits = new BitSet();
        // byte count, then the bitmap bytes
        int num = reader.readCount();
        // Example: byte index 1 holding 0x40 matches at i2=1, setting bit 1*8+1 = 9.
        for (int i = 0; i < num; i++) {
            int b = reader.readByte();
            for (int i2 = 0; i2 < 8; i2++) {
                int v = (0x1 << (7 - i2)) & b;
                if (v != 0) {
                    bits.set(i * 8 + i2);
                }
            }
        }
    }

    @Override
    String rrToString() {
        StringBuffer workingBuffer = new StringBuffer();
        workingBuffer.append(typeBitmap);
        int length = bits.length();
        // bits.length() is the highest set bit plus one, so the loop stops after the last present
        // type.
        for (short i = 0; i < length; i++) {
            if (bits.get(i)) {
                workingBuffer.append(" ");
                workingBuffer.append(TypeNames.typeToString(i));
            }
        }
        return workingBuffer.toString();
    }

    @Override
    void writeTo(
            DataWriter writer, CompressionTable compression, boolean canonical) {
        typeBitmap.writeTypeRecord(writer, null, canonical);
        // Packs bits back most-significant first, flushing every eighth bit and at the last one.
        // Example: bits {0, 9} give length 10 and write 0x80 then 0x40. An empty set writes no
        // bitmap bytes.
        int length = bits.length();
        int currentByte = 0;
        for (int i = 0; i < length; i++) {
            currentByte |= (bits.get(i)) ? (0x1 << (7 - i % 8)) : 0;
            if (i % 8 == 7 || i == length - 1) {
                writer.writeByte(currentByte);
                currentByte = 0;
            }
        }
    }


}
