// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What an authorization asks for, and the request context that gets its outcome. */
public class AuthorizeRequest {

    public enum GrantType { ACCESS_TOKEN, AUTHORIZATION_CODE }

    final RequestContext context;
    final List<Scope> scopes;

    AuthorizeRequest(RequestContext context, List<Scope> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    public static class Builder {
        private final RequestContext context;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(RequestContext context) {
            this.context = context;
        }

        public Builder addScopes(Scope... add) {
            scopes.addAll(Arrays.asList(add));
            return this;
        }

        public Builder forGrantType(GrantType grantType) {
            return this;
        }

        public Builder withProofKeyParameters(String codeChallenge, String method) {
            return this;
        }

        public Builder shouldReturnUserData(boolean returnUserData) {
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(context, scopes);
        }
    }
}
