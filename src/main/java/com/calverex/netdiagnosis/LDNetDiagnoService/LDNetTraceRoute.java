package com.calverex.netdiagnosis.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;

/**
 * Traces the route to a host, hop by hop: a one-packet ping with a time-to-live of 1, 2, ... is
 * answered by the hop it dies at (the native tracer is not here; pings stand for it). Each hop is
 * reported to the listener.
 */
public class LDNetTraceRoute {

    private static final int MAX_HOPS = 30;

    public interface LDNetTraceRouteListener {
        void onNetTraceUpdate(String log);

        void onNetTraceFinish();
    }

    private final LDNetTraceRouteListener listener;
    private volatile boolean stopped;

    public LDNetTraceRoute(LDNetTraceRouteListener listener) {
        this.listener = listener;
    }

    /** Traces to the host; true when the last hop is the host itself. */
    public boolean startTraceRoute(String host) throws Exception {
        String target = InetAddress.getByName(host).getHostAddress();
        boolean reached = false;
        for (int ttl = 1; ttl <= MAX_HOPS && !stopped && !reached; ttl++) {
            String hop = pingWithTtl(target, ttl);
            listener.onNetTraceUpdate(ttl + "  " + (hop == null ? "*" : hop) + "\n");
            reached = target.equals(hop);
        }
        listener.onNetTraceFinish();
        return reached;
    }

    public void stopTrace() {
        stopped = true;
    }

    /** The address that answered a one-packet ping of the given TTL, or null (no answer, or no ping on this machine). */
    private static String pingWithTtl(String address, int ttl) {
        try {
            Process process = new ProcessBuilder("ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), address)
                    .redirectErrorStream(true).start();
            String answered = null;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String text;
                while ((text = reader.readLine()) != null) {
                    int from = text.toLowerCase().indexOf("from ");
                    if (from >= 0 && answered == null) {
                        String rest = text.substring(from + 5).trim();
                        int end = 0;
                        while (end < rest.length() && (Character.isLetterOrDigit(rest.charAt(end)) || rest.charAt(end) == '.' || rest.charAt(end) == ':')) end++;
                        answered = rest.substring(0, end).replaceAll(":$", "");
                    }
                }
            }
            process.waitFor();
            return answered;
        } catch (Exception e) {
            return null;
        }
    }
}
