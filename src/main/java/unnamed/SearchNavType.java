package unnamed;

/** The search result page's start page, the extra "nav_type" (the room page hands on LIST, 2). */
public enum SearchNavType {
    LOADING(1),
    LIST(2),
    FAILURE(3);

    private final int type;

    SearchNavType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
