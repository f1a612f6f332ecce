package unnamed;

import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters index select options by a query: an option matches when its title, subtitle or sort key
 * contains the query, ignoring case. Fixed rows (default, located) never match.
 */
public final class OptionSearchHelper {

    private OptionSearchHelper() {
    }

    public static List<IThingOptionEntity> filter(List<IThingOptionEntity> options, String query) {
        List<IThingOptionEntity> result = new ArrayList<>();
        if (options == null || query == null) {
            return result;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (IThingOptionEntity option : options) {
            if (option == null || option instanceof BaseLogParams) {
                continue;
            }
            if (contains(option.getTitle(), q) || contains(option.getSubtitle(), q) || contains(option.getSortKey(), q)) {
                result.add(option);
            }
        }
        return result;
    }

    private static boolean contains(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q);
    }
}
