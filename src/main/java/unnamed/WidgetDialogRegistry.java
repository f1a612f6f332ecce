package unnamed;

import com.zenlanex.smart.gzlminiapp.widget.pop.WidgetDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The widget dialogs on screen, by the id their host page was opened with. */
public final class WidgetDialogRegistry {
    private static final Map<Integer, WidgetDialog> DIALOGS = new ConcurrentHashMap<>();

    private WidgetDialogRegistry() {
    }

    public static void put(int id, WidgetDialog dialog) {
        DIALOGS.put(id, dialog);
    }

    public static WidgetDialog get(int id) {
        return DIALOGS.get(id);
    }

    public static void remove(int id) {
        DIALOGS.remove(id);
    }
}
