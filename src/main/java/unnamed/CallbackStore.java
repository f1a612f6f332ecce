/*
 * Process-wide, lazily created map from string keys to bridge Callbacks, built with the holder
 * idiom. A put replaces any earlier callback for the same key. The map is a plain HashMap with no
 * locking.
 */
package unnamed;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;
import java.util.Map;

public class CallbackStore {
   private final Map<String, Callback> callbacks = new HashMap<>(8);
   private final Map<String, Callback> extraCallbacks = new HashMap<>(8);

   public static CallbackStore getInstance() {
      return CallbackStore.Holder.INSTANCE;
   }

   public Callback getCallback(String key) {
      return this.callbacks.get(key);
   }

   public void putCallback(String key, Callback callback) {
      this.callbacks.put(key, callback);
   }

   private static class Holder {
      private static final CallbackStore INSTANCE = new CallbackStore();
   }
}
