package unnamed;

/**
 * Arithmetic on values treated as unsigned 32-bit integers.
 */
public final class UnsignedMath {
    /**
     * Subtracts two unsigned 32-bit values and wraps the difference into the {@code int} range.
     *
     * @param a minuend, must be within [0, 4294967295]
     * @param b subtrahend, must be within [0, 4294967295]
     * @return the wrapped difference a - b
     * @throws IllegalArgumentException if a value is out of range
     */
    public static int subtractUnsigned(long a, long b) {
        if (a < 0 || a > 4294967295L) {
            throw new IllegalArgumentException(a + " out of range");
        }
        if (b < 0 || b > 4294967295L) {
            throw new IllegalArgumentException(b + " out of range");
        }
        long A = a - b;
        if (A >= 4294967295L) {
            A = a - b - 4294967296L;
        } else if (A < -4294967295L) {
            A = a - b + 4294967296L;
        }
        // The cast keeps the low 32 bits, so the result is a - b modulo 2^32 read as signed. For
        // example, 5 - 4294967295 = -4294967290 gives 6, and 4294967295 - 0 gives -1.
        return (int) A;
    }
}
