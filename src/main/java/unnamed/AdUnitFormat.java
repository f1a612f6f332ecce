package unnamed;

/** The ad formats a signal is collected for. */
public enum AdUnitFormat {
    BANNER, INTERSTITIAL, REWARDED
}
