/*
 * Turns a nullable Long into JSON in two ways: DEFAULT as a number and STRING as text, so 42L
 * becomes 42 or "42"; null always becomes JsonNull.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

public enum ParamSerializer {
    DEFAULT {
        @Override
        public JsonElement serialize(Long l) {
            return l == null ? JsonNull.INSTANCE : new JsonPrimitive(l);
        }
    },
    STRING {
        @Override
        public JsonElement serialize(Long l) {
            return l == null ? JsonNull.INSTANCE : new JsonPrimitive(l.toString());
        }
    };

    public abstract JsonElement serialize(Long l);
}
