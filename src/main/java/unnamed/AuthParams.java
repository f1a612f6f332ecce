package unnamed;

import java.util.Map;

/** An account link's identifier and the parameters its authorization carries. */
public class AuthParams {
    private final String identifier;
    private final Map<String, Object> authParams;

    public AuthParams(String identifier, Map<String, Object> authParams) {
        this.identifier = identifier;
        this.authParams = authParams;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Map<String, Object> getAuthParams() {
        return authParams;
    }
}
