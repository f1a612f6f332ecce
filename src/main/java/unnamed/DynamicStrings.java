package unnamed;

import com.calverex.smart.dynamic.resource.DynamicResource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The texts that replace the app's own strings (by resource name) in the language shown.
 */
public final class DynamicStrings {
    private static volatile Map<String, String> texts = Collections.emptyMap();

    private DynamicStrings() {
    }

    /** Takes the texts of the current language's pack, if the app keeps one. */
    public static void init() {
        DynamicResource.reload();
    }

    public static void update(Map<String, String> newTexts) {
        texts = newTexts == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(newTexts));
    }

    public static String get(String name) {
        return texts.get(name);
    }

    public static boolean isEmpty() {
        return texts.isEmpty();
    }
}
