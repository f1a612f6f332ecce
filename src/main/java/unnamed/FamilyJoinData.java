package unnamed;

/**
 * Event payload: the user joined a family.
 */
public class FamilyJoinData {
    private final long homeId;

    public FamilyJoinData(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}
