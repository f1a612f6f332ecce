package unnamed;

/** The chime a doorbell camera rings: a mechanical chime, a digital one, none fitted, or not chosen yet. */
public enum ChimeMode {
    MECHIANEL, DIGITAL, WITHOUT, NONE
}
