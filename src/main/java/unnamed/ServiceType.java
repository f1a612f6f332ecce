package unnamed;

/**
 * The kinds of the more-services page: third-party services (1) and featured services (2, the
 * number the personal centre's more-services row opens the page with).
 */
public enum ServiceType {
    THIRD_PARTY(1),
    FEATURED(2);

    private final int type;

    ServiceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
