package com.calverex.loguploader.api.builder;

/** Builds one network-request log record; commit writes it. */
public interface NetworkBuilder {
    NetworkBuilder url(String url);

    NetworkBuilder networkType(String networkType);

    NetworkBuilder success(boolean success);

    NetworkBuilder error(String error);

    void commit();
}
