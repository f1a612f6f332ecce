package unnamed;

import java.io.IOException;

/** An option of a record, by its number: each kind reads, writes and describes its own data. */
public abstract class TypedField {
    private final int number;

    TypedField(int number) {
        this.number = number;
    }

    abstract void readFrom(DataReader reader) throws IOException;

    abstract String describe();

    abstract void writeTo(DataWriter writer);

    @Override
    public String toString() {
        return "{" + number + ": " + describe() + "}";
    }
}
