/*
 * Unchecked argument error whose message includes the rejected DNS class number.
 */
package unnamed;

public class InvalidDnsClassException extends IllegalArgumentException {
    public InvalidDnsClassException(int dnsClass) {
        super("Invalid DNS class: " + dnsClass);
    }
}
