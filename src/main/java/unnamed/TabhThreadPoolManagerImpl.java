/*
 * Wraps one non-null value as an ObjectHolder that compares, hashes and prints by that value
 * alone.
 */
package unnamed;

import androidx.annotation.NonNull;

/** The value class behind {@link ObjectHolder}: equal when the held values are equal. */
final class TabhThreadPoolManagerImpl extends ObjectHolder {
    private final Object value;

    TabhThreadPoolManagerImpl(Object value) {
        // Refusing null here means getValue, equals and hashCode never meet a null value.
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    @NonNull
    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectHolder{value=" + value + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ObjectHolder counts, not only this class, as long as its getValue equals the held
        // value.
        return o instanceof ObjectHolder && value.equals(((ObjectHolder) o).getValue());
    }

    @Override
    public int hashCode() {
        return value.hashCode() ^ 1000003;
    }
}
