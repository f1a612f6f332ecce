/*
 * A single worker thread started by execute() does all the network work and writes every log line
 * through line(), into both the whole log and the step log. After each step, report() takes the
 * step log's text, clears it and posts it with the running step count to a main-thread Handler.
 * stopNetDiagnosis() sets a volatile flag that the worker checks after each step and that each
 * posted callback checks again before calling the listener, so nothing reaches the listener once
 * the flag is set. Both logs are touched only on the worker; the main thread gets string copies.
 */
package com.calverex.netdiagnosis.LDNetDiagnoService;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.calverex.netdiagnosis.NetDiagnosisUrl;
import com.calverex.netdiagnosis.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import unnamed.NetworkUtils;

/**
 * Runs the network diagnosis of the given domains on a background thread: for each domain it
 * resolves the name, then, as the domain's config asks, pings it and opens a socket to it (no domain
 * asks for a route trace). Each step is reported to the listener on the main thread with the number of
 * steps done; at the end the listener gets the whole log.
 */
public class LDNetDiagnosisService {

    /**
     * Used by both the ping and the socket connect, so a host that does not answer takes up to
     * three seconds per step.
     */
    private static final int TIMEOUT_MS = 3000;

    private final Context context;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final List<NetDiagnosisUrl> urls;
    private final LDNetDiagnosisListener listener;
    /**
     * Bound to the main looper, so listener calls run on the main thread whatever thread built the
     * service.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StringBuilder log = new StringBuilder();
    /** The log of the step under way. */
    private final StringBuilder stepLog = new StringBuilder();
    /**
     * Volatile because it is written by the caller's thread and read on the worker and on the main
     * thread.
     */
    private volatile boolean stopped;
    private Thread worker;

    public LDNetDiagnosisService(Context context, String appCode, String appName, String appVersion,
                                 List<NetDiagnosisUrl> urls, String uid, String deviceId,
                                 String carrierName, String countryCode, LDNetDiagnosisListener listener) {
        this.context = context;
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.urls = urls;
        this.listener = listener;
    }

    /** Asks for the native route tracer; there is none here, and no domain asks for a trace. */
    public void setIfUseJNICTrace(boolean use) {
    }

    public void execute() {
        // Only the first call starts a run; a later call does nothing, even after that run ended
        // or was stopped.
        if (worker != null) return;
        worker = new Thread(this::run, "net-diagnosis");
        worker.start();
    }

    /** Stops the run: no further step is reported. */
    public void stopNetDiagnosis() {
        // Steps already blocking on the network may still run to their end, but report() and the
        // posted callbacks see the flag and send nothing.
        stopped = true;
        if (worker != null) worker.interrupt();
    }

    private void run() {
        log.append(appName).append(' ').append(appVersion).append(" (").append(appCode).append(")\n");
        log.append("Network: ").append(NetworkUtils.isNetworkConnected(context) ? "connected" : "not connected").append("\n\n");
        // The count runs across all domains: two domains with ping and socket on give steps 1 to 3
        // for the first and 4 to 6 for the second.
        int step = 0;
        for (NetDiagnosisUrl url : urls) {
            String host = hostOf(url.getDomain());
            InetAddress[] addresses = resolve(host);
            if (report(++step)) return;
            // Only the first resolved address is pinged and connected to; null when DNS gave none.
            InetAddress target = addresses.length > 0 ? addresses[0] : null;
            if (url.getEnablePing()) {
                ping(host, target);
                if (report(++step)) return;
            }
            if (url.getEnableSocket()) {
                connect(host, target, portOf(url.getDomain()));
                if (report(++step)) return;
            }
            // Written straight to the whole log, not through line(), so the blank line between
            // domains never appears in a step update.
            log.append('\n');
        }
        String whole = log.toString();
        main.post(() -> {
            // Checked again here because a stop can arrive after the post but before this runs on
            // the main thread.
            if (!stopped) listener.onNetDiagnosisFinish(whole);
        });
    }

    /** Reports the log of the step just done; true when the run was stopped. */
    private boolean report(int step) {
        if (stopped) return true;
        String text = stepLog.toString();
        // Cleared after the copy so the next step's text starts empty; the posted lambda keeps its
        // own copy.
        stepLog.setLength(0);
        main.post(() -> {
            if (!stopped) listener.onNetDiagnosisUpdate(text, String.valueOf(step));
        });
        return false;
    }

    private void line(String text) {
        stepLog.append(text).append('\n');
        log.append(text).append('\n');
    }

    private InetAddress[] resolve(String host) {
        line(context.getString(R.string.network_diagnosis_log_domain) + " " + host);
        Map<String, Object> result = NetworkUtils.resolveDomain(host);
        // An empty address array is taken as not resolved; the elapsed time is read under
        // "useTime" either way.
        InetAddress[] addresses = (InetAddress[]) result.get("remoteInet");
        if (addresses.length == 0) {
            line("DNS: not resolved (" + result.get("useTime") + " ms)");
        } else {
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : addresses) {
                if (ips.length() > 0) ips.append(", ");
                ips.append(address.getHostAddress());
            }
            line("DNS: " + ips + " (" + result.get("useTime") + " ms)");
        }
        return addresses;
    }

    private void ping(String host, InetAddress target) {
        // With no address the step still counts and is reported, with just this line.
        if (target == null) {
            line("Ping " + host + ": no address");
            return;
        }
        long start = System.currentTimeMillis();
        try {
            boolean reached = target.isReachable(TIMEOUT_MS);
            long time = System.currentTimeMillis() - start;
            line("Ping " + target.getHostAddress() + ": " + (reached ? "reached in " + time + " ms" : "no answer"));
        } catch (Exception e) {
            line("Ping " + target.getHostAddress() + ": failed (" + e.getMessage() + ")");
        }
    }

    private void connect(String host, InetAddress target, int port) {
        if (target == null) {
            line("Connect " + host + ":" + port + ": no address");
            return;
        }
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(target, port), TIMEOUT_MS);
            line("Connect " + target.getHostAddress() + ":" + port + ": connected in " + (System.currentTimeMillis() - start) + " ms");
        } catch (Exception e) {
            line("Connect " + target.getHostAddress() + ":" + port + ": failed (" + e.getMessage() + ")");
        }
    }

    private static String hostOf(String domain) {
        if (domain.contains("://")) {
            String host = Uri.parse(domain).getHost();
            if (host != null) return host;
        }
        return domain;
    }

    private static int portOf(String domain) {
        if (domain.contains("://")) {
            Uri uri = Uri.parse(domain);
            if (uri.getPort() > 0) return uri.getPort();
            return "http".equals(uri.getScheme()) ? 80 : 443;
        }
        return 443;
    }
}
