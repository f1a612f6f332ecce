package com.calverex.netdiagnosis;

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetTraceRoute;

/** Traces the route to a host for the network checks (LDNetTraceRoute), reporting to the given listener. */
public class TraceRouteHelper {

    private final LDNetTraceRoute traceRoute;

    /** useJniTrace asks for the native tracer, which is not here: the trace is by pings either way. */
    public TraceRouteHelper(LDNetTraceRoute.LDNetTraceRouteListener listener, boolean useJniTrace) {
        this.traceRoute = new LDNetTraceRoute(listener);
    }

    /** True when the route reaches the host. */
    public boolean traceRoute(String host) throws Exception {
        return traceRoute.startTraceRoute(host);
    }
}
