package unnamed;

/** The location part of a RequestOptions value (its type only: no line reads it). */
public abstract class LocationInfo {
}
