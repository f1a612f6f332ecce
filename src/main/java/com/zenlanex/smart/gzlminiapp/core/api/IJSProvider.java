package com.zenlanex.smart.gzlminiapp.core.api;

/** A script source the environment can ask for by name (the provider's script text). */
public interface IJSProvider {
    String provide(String name);
}
