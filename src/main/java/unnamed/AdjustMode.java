package unnamed;

/**
 * What the light scene editor's panels adjust on the chosen lights: brightness, colour temperature or colour; NONE
 * while the lights are being chosen, SCENE and MUSIC while a library panel is open.
 */
public enum AdjustMode {
    BRIGHT,
    TEMP,
    COLOUR,
    NONE,
    SCENE,
    MUSIC
}
