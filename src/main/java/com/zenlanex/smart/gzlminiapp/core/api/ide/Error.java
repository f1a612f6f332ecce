package com.zenlanex.smart.gzlminiapp.core.api.ide;

/** The kinds of error a mini app reports to the developer tools. */
public enum Error {
    SCRIPT,
    API,
    PAGE
}
