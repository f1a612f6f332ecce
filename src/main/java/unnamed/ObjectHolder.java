/*
 * Wraps one non-null Object: of builds the concrete TabhThreadPoolManagerImpl subclass, and
 * getValue returns the wrapped value.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ObjectHolder {

    @NonNull
    public static ObjectHolder of(@NonNull Object value) {
        return new TabhThreadPoolManagerImpl(value);
    }

    @NonNull
    public abstract Object getValue();
}
