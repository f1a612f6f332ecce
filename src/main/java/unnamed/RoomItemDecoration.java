package unnamed;

/**
 * The room list's row divider: the family list's one-pixel line in the given colour.
 */
public class RoomItemDecoration extends FamilyItemDecoration {
    public RoomItemDecoration(int color) {
        super(color);
    }
}
