package unnamed;

import java.util.List;

/**
 * Wraps one object in a one-element array handed to ArrayUtils.asList.
 */
public final class SingletonListUtils {
    public static List toList(Object obj){
        return ArrayUtils.asList(new Object[]{obj});
    }
}
