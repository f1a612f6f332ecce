package unnamed;

/** A low-power camera's wake-up packet: the checksum of its key, four bytes, high byte first. */
public final class WakePacketEncoder {
    private WakePacketEncoder() {
    }

    public static byte[] encode(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
