package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** A read-only map of named parameters; {@link MutableParamMap} is the one that can change. */
public class ParamMap {
    protected final Map<String, Object> map;

    protected ParamMap(@NonNull Map<String, Object> map) {
        this.map = map;
    }

    @Nullable
    public Object get(@NonNull String key) {
        return map.get(key);
    }

    @NonNull
    public Set<String> keys() {
        return Collections.unmodifiableSet(map.keySet());
    }
}
