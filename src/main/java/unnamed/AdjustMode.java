package unnamed;

/** What the light scene editor's panels adjust on the chosen lights: brightness, colour temperature or colour. */
public enum AdjustMode {
    BRIGHT,
    TEMP,
    COLOUR
}
