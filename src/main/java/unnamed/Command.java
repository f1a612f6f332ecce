/*
 * Abstract operation with a typed result that takes untyped variable arguments, plus an
 * availability check.
 */
package unnamed;

public abstract class Command<T> {

    public abstract T execute(Object... args);

    public abstract boolean isAvailable();
}
