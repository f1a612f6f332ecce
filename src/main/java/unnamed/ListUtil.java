/*
 * Puts the given object into a one-element array and passes that array to ArrayUtils.asList.
 */
package unnamed;

import java.util.List;

public final class ListUtil {

    public static List toList(Object o) {
        return ArrayUtils.asList(new Object[]{o});
    }
}
