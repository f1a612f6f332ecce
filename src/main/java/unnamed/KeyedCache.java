package unnamed;

import android.util.LruCache;

/** A small in-memory cache that keeps the given number of entries, dropping the least used first. */
public class KeyedCache<K, V> extends LruCache<K, V> {
    public KeyedCache(int maxSize) {
        super(maxSize);
    }
}
