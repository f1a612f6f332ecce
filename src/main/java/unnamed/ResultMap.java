package unnamed;

import java.util.LinkedHashMap;

/** The values a plugin hands back to the page, in the order they were put. */
public class ResultMap extends LinkedHashMap<String, Object> {
}
