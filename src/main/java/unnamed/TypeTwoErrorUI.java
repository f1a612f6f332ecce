package unnamed;

/**
 * The server could not answer now: the tip only informs.
 */
public class TypeTwoErrorUI extends ErrorUI {
}
