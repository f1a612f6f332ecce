package unnamed;

/** A parser that messages can name as their source. */
public interface Parser {
}
