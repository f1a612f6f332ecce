/*
 * Record holding three ints and a byte array, which are read, written and printed in one fixed
 * order.
 */
package unnamed;

import java.io.IOException;

public class IntTripleBytesRecord extends NodeFactory {
    private static final long serialVersionUID = 1640247915216425235L;

    private int firstValue;
    private int secondValue;

    private int thirdValue;

    private byte[] data;

    IntTripleBytesRecord() {
    }

    @Override
    NodeFactory createInstance() {
        return new IntTripleBytesRecord();
    }

    @Override
    void readFields(DataReader dataReader) throws IOException {
        // Reads in the same order that writeFields writes; changing one order without the other
        // breaks round trips.
        this.firstValue = dataReader.readInt();
        this.secondValue = dataReader.readInt();
        this.thirdValue = dataReader.readInt();
        this.data = dataReader.readBytes();
    }

    @Override
    String fieldsToString() {
        // Output is the three ints and the formatted bytes separated by single spaces, for example
        // 1, 2, 3 give "1 2 3 " followed by the byte text.
        return new StringBuffer().append(this.firstValue).append(" ").append(this.secondValue).append(" ").append(this.thirdValue).append(" ").append(ByteFormatter.format(this.data)).toString();
    }

    @Override
    void writeFields(DataWriter dataWriter, CompressionTable compressionTable, boolean canonical) {
        // The compression table and canonical flag are not used, so the output is the same for
        // every value of them.
        dataWriter.writeInt(this.firstValue);
        dataWriter.writeInt(this.secondValue);
        dataWriter.writeInt(this.thirdValue);
        dataWriter.writeBytes(this.data);
    }
}
