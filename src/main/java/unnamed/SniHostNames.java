/*
 * Wraps a host name in an SNIHostName, whose constructor throws for a null or invalid name.
 */
package unnamed;

import javax.net.ssl.SNIHostName;

public final class SniHostNames {
  public static SNIHostName createSniHostName(String hostName) {
    return new SNIHostName(hostName);
  }
}
