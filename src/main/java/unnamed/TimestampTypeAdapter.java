/*
 * Gson adapter for java.sql.Timestamp that delegates to whatever adapter the Gson instance uses
 * for Date, so timestamps share the Date format. FACTORY is the entry point: it builds an adapter
 * only for Timestamp, and the private constructor keeps that the only way to create one.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Reads and writes {@link Timestamp} values through the {@link Date} adapter.
 */
class TimestampTypeAdapter extends TypeAdapter<Timestamp> {

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The exact raw-type match excludes subclasses. Returning null tells Gson to try its
            // other factories for every other type.
            return typeToken.getRawType() == Timestamp.class ? (TypeAdapter<T>) (TypeAdapter) new TimestampTypeAdapter(gson.getAdapter(Date.class)) : null;
        }
    };

    private final TypeAdapter<Date> dateAdapter;

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // A null Date (JSON null) maps to a null Timestamp. Conversion goes through getTime(), so
        // the result carries millisecond precision only.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp timestamp) throws IOException {
        // Timestamp extends Date, so it is written directly by the Date adapter with no
        // conversion.
        dateAdapter.write(out, timestamp);
    }

    private TimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }
}
