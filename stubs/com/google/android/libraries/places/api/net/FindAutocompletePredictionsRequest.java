/* Stand-in for the Places SDK's search request (see Places): the text searched and the country. */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final String country;

    private FindAutocompletePredictionsRequest(String query, String country) {
        this.query = query;
        this.country = country;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query = "";
        private String country = "";

        /**
         * Ignored here, like the session token; the Places SDK narrows results by this filter and
         * groups a session by the token.
         */
        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, country);
        }
    }
}
