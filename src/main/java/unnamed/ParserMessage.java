/*
 * Immutable pairing of a Parser with a message string, with value equality over both fields.
 */
package unnamed;

public final class ParserMessage {
  private final Parser parser;
  private final String message;

  public ParserMessage(Parser parser, String message) {
    this.parser = Checks.notNull(parser, "parser");
    this.message = Checks.notNull(message, "message");
  }

  public String getMessage() {
    return message;
  }

  public Parser getParser() {
    return parser;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ParserMessage) {
      ParserMessage other = (ParserMessage) obj;
      return parser.equals(other.parser) && message.equals(other.message);
    }

    return false;
  }

  @Override
  public int hashCode() {
    // XOR of the two field hashes gives equal objects equal hash codes, which keeps hashCode
    // consistent with equals.
    return parser.hashCode() ^ message.hashCode();
  }
}
