package unnamed;

import java.util.HashMap;

/**
 * A map from a name to its value (screen names to page names in the home constants), filled by
 * its users with put().
 */
public class NameMap<K, V> extends HashMap<K, V> {
}
