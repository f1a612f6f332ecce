package unnamed;

/** What a row of the old settings functions shows beside its value (SettingItemFactory.createItem): nothing so far. */
public final class ItemExtra {
    private ItemExtra() {
    }

    public enum ExtraType {
        NONE
    }
}
