/*
 * Four trigger states with no fields or behavior of their own.
 */
package unnamed;

public enum TriggerState {
    UNKNOWN,
    NONE,
    READY,
    FIRED
}
