package unnamed;

/** The track a lighting slider shows: brightness (dark to bright), colour temperature (warm to cool) or hue (the colour wheel). */
public enum SeekBarStyle {
    BRIGHT,
    TEMP,
    COLOUR,
    /** Brightness at full resolution (0..1000): a light with the value-added brightness curve. */
    BRIGHT_THOUSAND
}
