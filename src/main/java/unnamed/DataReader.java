package unnamed;

import java.io.EOFException;

/** Reads a record's wire data: bytes, big-endian ints and what is left, in order. */
public class DataReader {
    private final byte[] data;
    private int position;

    public DataReader(byte[] data) {
        this.data = data;
    }

    /** The number of bytes not read yet. */
    public int readCount() {
        return data.length - position;
    }

    public int readByte() throws EOFException {
        require(1);
        return data[position++] & 0xFF;
    }

    public int readInt() throws EOFException {
        require(4);
        int value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | (data[position++] & 0xFF);
        return value;
    }

    /** The bytes left. */
    public byte[] readBytes() {
        byte[] rest = new byte[data.length - position];
        System.arraycopy(data, position, rest, 0, rest.length);
        position = data.length;
        return rest;
    }

    private void require(int count) throws EOFException {
        if (data.length - position < count) throw new EOFException("end of data at " + position);
    }
}
