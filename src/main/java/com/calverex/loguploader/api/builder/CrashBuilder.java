package com.calverex.loguploader.api.builder;

/** Builds one crash record from its stack trace; commit writes it. */
public interface CrashBuilder {
    CrashBuilder stack(String stack);

    void commit();
}
