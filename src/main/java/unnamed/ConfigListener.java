package unnamed;

/** Listens to the SDK's configuration (no caller gives it a method). */
public interface ConfigListener {
}
