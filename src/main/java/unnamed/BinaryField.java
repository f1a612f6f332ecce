/*
 * Field value holding raw bytes: readFrom fills the array from a DataReader, writeTo hands it back
 * to a DataWriter, and describe wraps ByteFormatter's text in angle brackets. The bytes field
 * stays null until readFrom runs.
 */
package unnamed;

import java.io.IOException;

public class BinaryField extends TypedField {
    private byte[] bytes;

    BinaryField(int number) {
        super(number);
    }

    @Override
    void readFrom(DataReader reader) throws IOException {
        bytes = reader.readBytes();
    }

    @Override
    String describe() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<").append(ByteFormatter.format(bytes)).append(">");
        return buffer.toString();
    }

    @Override
    void writeTo(DataWriter writer) {
        writer.writeBytes(bytes);
    }

}
