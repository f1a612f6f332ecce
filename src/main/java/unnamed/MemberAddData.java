package unnamed;

/**
 * Event payload: a member was added to a family.
 */
public class MemberAddData {
    private final long homeId;

    public MemberAddData(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}
