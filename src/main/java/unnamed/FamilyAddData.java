package unnamed;

/**
 * Event payload: a family was created.
 */
public class FamilyAddData {
    private final long homeId;

    public FamilyAddData(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}
