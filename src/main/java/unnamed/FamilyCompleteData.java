package unnamed;

/**
 * Event payload: a family's information was completed.
 */
public class FamilyCompleteData {
    private final long homeId;

    public FamilyCompleteData(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}
