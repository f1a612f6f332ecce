/*
 * Declares five plain constants with no fields, constructors or behavior of their own.
 */
package unnamed;

public enum BufferPolicy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
