/*
 * Gives slf4j loggers a serializable base that keeps only the logger name; on deserialization
 * readResolve swaps the object read in for the LoggerFactory logger of that name.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class SerializableLogger implements Logger, Serializable {
    private static final long serialVersionUID = 7535258609338176893L;
    protected String loggerName;

    @Override
    public String getName() {
        return this.loggerName;
    }

    protected Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(getName());
    }
}
