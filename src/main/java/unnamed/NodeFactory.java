package unnamed;

import java.io.IOException;
import java.io.Serializable;

/**
 * A record of one type: a new empty one of its type, its data read from and written to the wire,
 * and its data as text. The hooks go by two names in the record classes; each first name calls the second.
 */
public abstract class NodeFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    NodeFactory newInstance() {
        return createInstance();
    }

    NodeFactory createInstance() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no instance");
    }

    void readFrom(DataReader reader) throws IOException {
        readFields(reader);
    }

    void readFields(DataReader reader) throws IOException {
    }

    String rrToString() {
        return fieldsToString();
    }

    String fieldsToString() {
        return "";
    }

    void writeTo(DataWriter writer, CompressionTable compression, boolean canonical) {
        writeFields(writer, compression, canonical);
    }

    void writeFields(DataWriter writer, CompressionTable compression, boolean canonical) {
    }

    @Override
    public String toString() {
        return rrToString();
    }
}
