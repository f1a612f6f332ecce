package unnamed;

/**
 * Where a found app update stands.
 */
public enum UpdateState {
    NONEWVERSION,
    UNDOWNLOADING
}
