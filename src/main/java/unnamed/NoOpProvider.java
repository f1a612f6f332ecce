/*
 * Logging-context provider singleton whose scoped context does nothing. Building and installing a
 * new context returns the same shared context object as its closeable, and closing that object has
 * no effect.
 */
package unnamed;

import com.google.common.flogger.context.ScopedLoggingContext;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends LoggingContextProvider {

  private static final LoggingContextProvider INSTANCE = new NoOpProvider();

  private final ScopedLoggingContext loggingContext = new NoOpLoggingContext();

  public static final LoggingContextProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public String toString() {
    return "No-op Provider";
  }

  /** A scoped context whose close does nothing. */
  private static final class NoOpLoggingContext extends ScopedLoggingContext
      implements ScopedLoggingContext.LoggingContextCloseable {
    private final AtomicBoolean closed = new AtomicBoolean();

    @Override
    public ScopedLoggingContext.Builder newContext() {
      return new ScopedLoggingContext.Builder() {
        @Override
        public ScopedLoggingContext.LoggingContextCloseable install() {
          // Every install returns the enclosing context itself, so all installs share one
          // closeable.
          return NoOpLoggingContext.this;
        }
      };
    }

    @Override
    public void close() {
    }
  }
}
