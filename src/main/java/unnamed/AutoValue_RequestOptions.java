/*
 * Holds one immutable set of request options made through its Builder. build first checks that the
 * three long properties were set, and the private constructor then copies each builder field.
 * equals accepts any RequestOptions and reads the other object's getters, comparing the payload by
 * content. hashCode hashes the same eight values, also using the payload's content, so equal
 * objects hash alike.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * The value class AutoValue writes for {@link RequestOptions} (the build runs no annotation
 * processor): the eight properties, compared by value; build() refuses an unset long property.
 */
final class AutoValue_RequestOptions extends RequestOptions {
    @Nullable private final String tag;
    /**
     * The array is kept exactly as the builder held it and is returned as is; equals and hashCode
     * read its contents at the time they are called.
     */
    @Nullable private final byte[] payload;
    private final long timestamp;
    @Nullable private final Integer code;
    private final long startTime;
    private final long endTime;
    @Nullable private final LocationInfo location;
    @Nullable private final KeyInfo key;

    /**
     * Runs only from build, after the three Long fields are known to be non-null, so unboxing them
     * into long fields here cannot throw.
     */
    private AutoValue_RequestOptions(Builder b) {
        tag = b.tag;
        payload = b.payload;
        timestamp = b.timestamp;
        code = b.code;
        startTime = b.startTime;
        endTime = b.endTime;
        location = b.location;
        key = b.key;
    }

    @Nullable @Override public String getTag() { return tag; }
    @Nullable @Override public byte[] getPayload() { return payload; }
    @Override public long getTimestamp() { return timestamp; }
    @Nullable @Override public Integer getCode() { return code; }
    @Override public long getStartTime() { return startTime; }
    @Override public long getEndTime() { return endTime; }
    @Nullable @Override public LocationInfo getLocation() { return location; }
    @Nullable @Override public KeyInfo getKey() { return key; }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RequestOptions)) {
            return false;
        }
        RequestOptions that = (RequestOptions) o;
        // For another instance of this class the field is read directly; for any other
        // RequestOptions the getter's array is compared.
        byte[] thatPayload = that instanceof AutoValue_RequestOptions
                ? ((AutoValue_RequestOptions) that).payload : that.getPayload();
        // Arrays.equals counts two null payloads as equal and compares elements one by one, so
        // {1,2} equals a separate array {1,2}.
        return Objects.equals(tag, that.getTag()) && Arrays.equals(payload, thatPayload)
                && timestamp == that.getTimestamp() && Objects.equals(code, that.getCode())
                && startTime == that.getStartTime() && endTime == that.getEndTime()
                && Objects.equals(location, that.getLocation()) && Objects.equals(key, that.getKey());
    }

    @Override
    public int hashCode() {
        // The payload is passed through Arrays.hashCode so its contents, not the array's identity,
        // feed the hash, which matches equals.
        return Objects.hash(tag, Arrays.hashCode(payload), timestamp, code, startTime, endTime, location, key);
    }

    static final class Builder extends RequestOptions.Builder {
        private String tag;
        private byte[] payload;
        /**
         * Boxed so that null marks a property that was never set; calling a setter with 0 still
         * counts as set.
         */
        private Long timestamp;
        private Integer code;
        private Long startTime;
        private Long endTime;
        private LocationInfo location;
        /**
         * The five nullable properties may stay unset; build accepts them as null.
         */
        private KeyInfo key;

        @Override RequestOptions.Builder setTag(@Nullable String tag) { this.tag = tag; return this; }
        @Override RequestOptions.Builder setPayload(@Nullable byte[] bytes) { this.payload = bytes; return this; }
        @Override public RequestOptions.Builder setTimestamp(long timestamp) { this.timestamp = timestamp; return this; }
        @Override public RequestOptions.Builder setCode(@Nullable Integer httpCode) { this.code = httpCode; return this; }
        @Override public RequestOptions.Builder setStartTime(long timestamp) { this.startTime = timestamp; return this; }
        @Override public RequestOptions.Builder setEndTime(long timestamp) { this.endTime = timestamp; return this; }
        @Override public RequestOptions.Builder setLocation(@Nullable LocationInfo location) { this.location = location; return this; }
        @Override public RequestOptions.Builder setKey(@Nullable KeyInfo key) { this.key = key; return this; }

        @Override
        public RequestOptions build() {
            // Collects every unset name before throwing. For example, calling only setTimestamp
            // gives "Missing required properties: startTime endTime".
            String missing = "";
            if (timestamp == null) {
                missing += " timestamp";
            }
            if (startTime == null) {
                missing += " startTime";
            }
            if (endTime == null) {
                missing += " endTime";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_RequestOptions(this);
        }
    }
}
