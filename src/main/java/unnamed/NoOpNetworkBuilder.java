/*
 * A NetworkBuilder whose setters ignore their arguments and return the same object, and whose
 * commit does nothing, so a full builder chain has no effect.
 */
package unnamed;

import com.calverex.loguploader.api.builder.NetworkBuilder;

public class NoOpNetworkBuilder implements NetworkBuilder {

    public static final NoOpNetworkBuilder INSTANCE = new NoOpNetworkBuilder();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private NoOpNetworkBuilder() {
    }

    @Override
    public NetworkBuilder url(String url) {
        return this;
    }

    @Override
    public NetworkBuilder networkType(String networkType) {
        return this;
    }

    @Override
    public NetworkBuilder success(boolean success) {
        return this;
    }

    @Override
    public NetworkBuilder error(String error) {
        return this;
    }

    @Override
    public void commit() {
        // no op
    }
}
