package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates AutoValue_RequestOptions with these properties and with equals and hashCode.
 */
@AutoValue
public abstract class RequestOptions {

    /**
     * A builder to create {@link RequestOptions}.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * The tag and payload setters are package-private. Outside callers start from fromString
         * or fromBytes, so each builder begins with exactly one of them set.
         */
        @NonNull
        abstract Builder setTag(@Nullable String tag);

        @NonNull
        abstract Builder setPayload(@Nullable byte[] bytes);

        @NonNull
        public abstract Builder setTimestamp(long timestamp);

        @NonNull
        public abstract Builder setCode(@Nullable Integer httpCode);

        @NonNull
        public abstract Builder setStartTime(long timestamp);

        @NonNull
        public abstract Builder setEndTime(long timestamp);

        @NonNull
        public abstract Builder setLocation(@Nullable LocationInfo location);

        @NonNull
        public abstract Builder setKey(@Nullable KeyInfo key);

        /**
         * The long properties have no default, so timestamp, start time and end time must be set
         * before build. Nullable ones may stay unset.
         */
        @NonNull
        public abstract RequestOptions build();
    }

    @Nullable
    public abstract String getTag();

    @Nullable
    public abstract byte[] getPayload();

    public abstract long getTimestamp();

    @Nullable
    public abstract Integer getCode();

    public abstract long getStartTime();

    public abstract long getEndTime();

    @Nullable
    public abstract LocationInfo getLocation();

    @Nullable
    public abstract KeyInfo getKey();

    private static Builder newBuilder() {
        return new AutoValue_RequestOptions.Builder();
    }

    /**
     * Returns a builder for a new {@link RequestOptions} instance with the given string set.
     *
     * @param tag a string to be used as a tag.
     */
    @NonNull
    public static Builder fromString(@NonNull String tag) {
        // Only the tag is set; the payload stays null.
        return newBuilder().setTag(tag);
    }

    /**
     * Returns a builder for a new {@link RequestOptions} instance with the given byte array set.
     *
     * @param tag a byte array to be used as a tag.
     */
    @NonNull
    public static Builder fromBytes(@NonNull byte[] tag) {
        // The array becomes the payload, not the tag.
        return newBuilder().setPayload(tag);
    }

}
