package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What the do-not-disturb pages hand each other while they are open: the devices chosen on the
 * device page for the period being edited. Cleared when the do-not-disturb page closes.
 */
public final class NoDisturbCache {

    public static final NoDisturbCache INSTANCE = new NoDisturbCache();

    private Set<String> selectedDevIds;

    private NoDisturbCache() {
    }

    public synchronized Set<String> getSelectedDevIds() {
        return selectedDevIds;
    }

    public synchronized void setSelectedDevIds(Set<String> ids) {
        selectedDevIds = ids == null ? null : new LinkedHashSet<>(ids);
    }

    public synchronized void clear() {
        selectedDevIds = null;
    }
}
