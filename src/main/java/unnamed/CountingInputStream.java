/*
 * Wraps an InputStream and keeps a running total of the bytes that pass through reads and skips,
 * updated while holding the object's lock.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.input.ProxyInputStream;

public class CountingInputStream extends ProxyInputStream {
    private long count;

    public CountingInputStream(InputStream in) {
        super(in);
    }

    @Override
    protected synchronized void afterRead(int n) {
        // -1 marks end of stream, so it must not reduce the count.
        if (n != -1) {
            this.count += (long)n;
        }

    }

    @Override
    public synchronized long skip(long n) throws IOException {
        n = super.skip(n);
        this.count += n;
        return n;
    }
}
