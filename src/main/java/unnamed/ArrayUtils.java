package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new mutable list holding the array's elements in order. */
    public static List<Object> asList(Object[] array) {
        List<Object> list = new ArrayList<>(array.length);
        Collections.addAll(list, array);
        return list;
    }
}
