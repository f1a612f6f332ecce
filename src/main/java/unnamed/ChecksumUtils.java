package unnamed;

import java.util.zip.CRC32;

/** The checksum of a low-power camera's key that its wake-up packet carries (CRC-32). */
public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    public static int checksum(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }
}
