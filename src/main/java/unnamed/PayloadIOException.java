/*
 * IOException subtype that carries only a message and no cause.
 */
package unnamed;

import java.io.IOException;

public class PayloadIOException extends IOException {
  public PayloadIOException(String message) {
    super(message);
  }
}
