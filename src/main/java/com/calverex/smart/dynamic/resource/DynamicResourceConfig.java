/*
 * Collects the four collaborators that DynamicResource reads when it loads a pack. Callers set any
 * of them on a Builder, and build() copies them into final fields, putting a default in place of
 * each one left unset or set to null. DynamicResource.init stores the result, and requestUpdate
 * and reload read its fields directly.
 */
package com.calverex.smart.dynamic.resource;

import unnamed.LanguageProvider;
import unnamed.ResourceCallback;
import unnamed.ResourceLoader;
import unnamed.ResourceLogger;

/** How the dynamic resources are loaded: the pack loader, who is told of updates, the log and the language. */
public final class DynamicResourceConfig {
    /**
     * Package-private so DynamicResource reads them without getters; each holds the builder's
     * value or, where that was null, a default.
     */
    final ResourceLoader loader;
    final ResourceCallback callback;
    final ResourceLogger logger;
    final LanguageProvider languageProvider;

    private DynamicResourceConfig(Builder builder) {
        loader = builder.loader == null ? new ResourceLoader() : builder.loader;
        callback = builder.callback == null ? new ResourceCallback() : builder.callback;
        logger = builder.logger == null ? ResourceLogger.getInstance() : builder.logger;
        languageProvider = builder.languageProvider == null ? LanguageProvider.getInstance() : builder.languageProvider;
    }

    public static final class Builder {
        private ResourceLoader loader;
        private ResourceCallback callback;
        private ResourceLogger logger;
        private LanguageProvider languageProvider;

        /**
         * Each setter returns the builder for chaining; a later call for the same part replaces
         * the earlier value.
         */
        public Builder loader(ResourceLoader loader) {
            this.loader = loader;
            return this;
        }

        public Builder callback(ResourceCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder logger(ResourceLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder languageProvider(LanguageProvider languageProvider) {
            this.languageProvider = languageProvider;
            return this;
        }

        /**
         * Each call yields a new config, and setter calls made afterwards do not change configs
         * already built.
         */
        public DynamicResourceConfig build() {
            return new DynamicResourceConfig(this);
        }
    }
}
