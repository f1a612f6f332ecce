/*
 * Wraps one boolean that the shown code sets only at construction; empty() yields the same state
 * as of(false), and getValue reads it back.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public final class FlagValue {
    private boolean value;

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static FlagValue empty() {
        return new FlagValue(false);
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static FlagValue of(boolean value) {
        return new FlagValue(value);
    }

    private FlagValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return this.value;
    }
}
