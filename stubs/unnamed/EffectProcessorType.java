package unnamed;

/** Stand-in for the video edit engine's effects (see VideoEditEngine): the magnifying glass on what it follows. */
public enum EffectProcessorType {
    VIDEO_EFFECT_PROCESSOR_TYPE_MAGNIFYING_GLASS
}
