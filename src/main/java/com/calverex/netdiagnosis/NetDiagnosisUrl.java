package com.calverex.netdiagnosis;

/** One domain the network diagnosis checks, with the checks to run on it after resolving its name. */
public class NetDiagnosisUrl {
    private final String domain;
    private final boolean enablePing;
    private final boolean enableSocket;
    private final boolean enableTraceRoute;

    public NetDiagnosisUrl(String domain, boolean enablePing, boolean enableSocket, boolean enableTraceRoute) {
        this.domain = domain;
        this.enablePing = enablePing;
        this.enableSocket = enableSocket;
        this.enableTraceRoute = enableTraceRoute;
    }

    /** A host name, or a URL whose host is checked. */
    public String getDomain() {
        return domain;
    }

    public boolean getEnablePing() {
        return enablePing;
    }

    public boolean getEnableSocket() {
        return enableSocket;
    }

    public boolean getEnableTraceRoute() {
        return enableTraceRoute;
    }
}
