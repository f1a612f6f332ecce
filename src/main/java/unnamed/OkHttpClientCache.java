/*
 * Keeps one OkHttpClient per package name in a concurrent map, building each on first request with
 * the same timeouts, pool and TLS settings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OkHttpClientCache {
    private static ConcurrentHashMap<String, OkHttpClient> clients = new ConcurrentHashMap<>();

    public static void clearCache() {
        ConcurrentHashMap<String, OkHttpClient> concurrentHashMap = clients;
        if (concurrentHashMap != null) {
            concurrentHashMap.clear();
        }
    }

    public static OkHttpClient getClient(String packageName) {
        if (clients == null) {
            clients = new ConcurrentHashMap<>();
        }
        // A null name always builds a fresh client and stores it under the app's own package name,
        // replacing any earlier one there.
        if (packageName == null || clients.get(packageName) == null) {
            TlsSettings tlsSettings = new TlsSettings();
            // Up to 5 idle connections, each kept for 3600000 ms, that is one hour.
            ConnectionPool poolConfig = new ConnectionPool(5, 3600000L, TimeUnit.MILLISECONDS);
            // A 0 read or write timeout means none in OkHttp. Connecting is limited to 8000 ms,
            // and pings go out every 300 s on HTTP/2 and WebSocket connections.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(0L, TimeUnit.MILLISECONDS)
                    .connectionPool(poolConfig)
                    .writeTimeout(0L, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(tlsSettings.socketFactory, tlsSettings.trustManager)
                    .hostnameVerifier((hostname, session) -> {
                        // Rejects a missing or invalid session, then leaves the decision to the
                        // platform's default hostname verifier.
                        if (session == null) {
                            return false;
                        }
                        return session.isValid()
                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    })
                    .pingInterval(300L, TimeUnit.SECONDS)
                    .connectTimeout(8000L, TimeUnit.MILLISECONDS);
            if (packageName == null) {
                packageName = ServiceLocator.getApplication().getPackageName();
            }
            clients.put(packageName, builder.build());
        }
        // The same null fallback as above picks the key to read back.
        return clients.get(packageName != null ? packageName : ServiceLocator.getApplication().getPackageName());
    }

    public static void removeClient(String packageName) {
        ConcurrentHashMap<String, OkHttpClient> concurrentHashMap = clients;
        // Null or empty names are ignored; removal only drops the cache entry.
        if (concurrentHashMap == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        concurrentHashMap.remove(packageName);
    }
}
