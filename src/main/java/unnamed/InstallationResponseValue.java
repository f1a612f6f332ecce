/*
 * Immutable MigrationConfig value built through its nested builder. It holds five nullable fields,
 * which the getters return under different names: getErrorMessage gives uri, getGatewayId gives
 * fid, getGatewayName gives refreshToken, getInfo gives authToken and getStatus gives
 * responseCode. Equality and hashing cover all five fields and treat null as a value, so two
 * instances with the same fields, nulls included, are equal and hash alike. Only the builder
 * creates instances; each of its setters stores one field and returns the builder for chaining.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.firebase.installations.remote.TokenResult;

final class InstallationResponseValue extends MigrationConfig {
    @Nullable
    private final String uri;
    @Nullable
    private final String fid;
    @Nullable
    private final String refreshToken;
    @Nullable
    private final TokenResult authToken;
    @Nullable
    private final MigrationConfig.Status responseCode;

    @Override
    @Nullable
    public String getErrorMessage() {
        // getErrorMessage returns the field named uri, which the builder's setErrorMessage fills.
        return this.uri;
    }

    @Override
    @Nullable
    public String getGatewayId() {
        return this.fid;
    }

    @Override
    @Nullable
    public String getGatewayName() {
        return this.refreshToken;
    }

    @Override
    @Nullable
    public TokenResult getInfo() {
        return this.authToken;
    }

    @Override
    @Nullable
    public MigrationConfig.Status getStatus() {
        return this.responseCode;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = true;
        if (object == this) {
            return true;
        } else if (!(object instanceof MigrationConfig)) {
            return false;
        } else {
            // Compares through the other object's getters, so any MigrationConfig implementation
            // with matching values is equal, not only this class.
            MigrationConfig other = (MigrationConfig) object;
            String value = this.uri;
            // Every field check follows the same pattern: two nulls match, one null fails, and
            // otherwise equals decides. The first mismatch returns false at once.
            if (value == null) {
                if (other.getErrorMessage() != null) {
                    return false;
                }
            } else if (!value.equals(other.getErrorMessage())) {
                return false;
            }

            value = this.fid;
            if (value == null) {
                if (other.getGatewayId() != null) {
                    return false;
                }
            } else if (!value.equals(other.getGatewayId())) {
                return false;
            }

            value = this.refreshToken;
            if (value == null) {
                if (other.getGatewayName() != null) {
                    return false;
                }
            } else if (!value.equals(other.getGatewayName())) {
                return false;
            }

            TokenResult info = this.authToken;
            if (info == null) {
                if (other.getInfo() != null) {
                    return false;
                }
            } else if (!info.equals(other.getInfo())) {
                return false;
            }

            MigrationConfig.Status status = this.responseCode;
            if (status == null) {
                if (other.getStatus() != null) {
                    return false;
                }
            } else if (!status.equals(other.getStatus())) {
                return false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        String value = this.uri;
        // statusHash starts at zero and is replaced only when responseCode is non-null.
        int statusHash = 0;
        int uriHash;
        if (value == null) {
            uriHash = 0;
        } else {
            uriHash = value.hashCode();
        }

        value = this.fid;
        if (value == null) {
            // Null fid and refreshToken are replaced by an empty string before hashing, while the
            // other null fields contribute zero directly.
            value = "";
        }

        String gatewayName = this.refreshToken;
        if (gatewayName == null) {
            gatewayName = "";
        }

        TokenResult info = this.authToken;
        int infoHash;
        if (info == null) {
            infoHash = 0;
        } else {
            infoHash = info.hashCode();
        }

        MigrationConfig.Status status = this.responseCode;
        if (status != null) {
            statusHash = status.hashCode();
        }

        // Each field hash is XORed into the running value, which is multiplied by 1000003 between
        // fields. The order is uri, fid, refreshToken, authToken, responseCode.
        return (((((uriHash ^ 1000003) * 1000003 ^ value.hashCode()) * 1000003 ^ gatewayName.hashCode()) * 1000003 ^ infoHash) * 1000003 ^ statusHash);
    }

    @Override
    public String toString() {
        // The text labels the fields by their stored names, not by the getter names.
        return "InstallationResponse{uri=" + this.uri + ", " + "fid=" + this.fid + ", " + "refreshToken=" + this.refreshToken + ", " + "authToken=" + this.authToken + ", " + "responseCode=" + this.responseCode + "}";
    }

    /**
     * Private so that construction goes through InstallationResponseBuilder; every field may be
     * null.
     */
    private InstallationResponseValue(
            @Nullable String uri,
            @Nullable String fid,
            @Nullable String refreshToken,
            @Nullable TokenResult authToken,
            @Nullable MigrationConfig.Status responseCode
    ) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    /**
     * Mutable builder in which unset fields stay null. build may be called repeatedly, and each
     * call makes a new instance from the current values.
     */
    static final class InstallationResponseBuilder extends MigrationConfig.Builder {
        @Nullable
        private String uri;
        @Nullable
        private String fid;
        @Nullable
        private String refreshToken;
        @Nullable
        private TokenResult authToken;
        @Nullable
        private MigrationConfig.Status responseCode;

        @Override
        public MigrationConfig build() {
            return new InstallationResponseValue(this.uri,
                    this.fid, this.refreshToken, this.authToken, this.responseCode);
        }

        @Override
        public MigrationConfig.Builder setErrorMessage(String uri) {
            this.uri = uri;
            return this;
        }

        @Override
        public MigrationConfig.Builder setGatewayId(String fid) {
            this.fid = fid;
            return this;
        }

        @Override
        public MigrationConfig.Builder setGatewayName(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public MigrationConfig.Builder setInfo(TokenResult authToken) {
            this.authToken = authToken;
            return this;
        }

        @Override
        public MigrationConfig.Builder setStatus(MigrationConfig.Status responseCode) {
            this.responseCode = responseCode;
            return this;
        }
    }
}
