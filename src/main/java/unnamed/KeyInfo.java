package unnamed;

/** The key part of a RequestOptions value (its type only: no line reads it). */
public abstract class KeyInfo {
}
