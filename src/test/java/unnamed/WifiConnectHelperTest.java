/*
 * Tests WifiConnectHelper's singleton against Robolectric's shadow ConnectivityManager. connect()
 * starts a join, which must register exactly one network callback, and the test then plays
 * Android's part by calling onAvailable or onUnavailable on it. Outcomes land in joined and
 * failed. The release after each test drops the binding and the callback, so the shared singleton
 * starts clean for the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.calverex.smart.plugin.tuniblepairingmanager.bean.SsidInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Joining a device's Wi-Fi: the network is asked of Android, which answers on the helper's callback. */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    private final List<Object> joined = new ArrayList<>();
    private final List<Object> failed = new ArrayList<>();

    /**
     * Returns the single registered callback; the assertion fails if connect registered none or
     * more than one.
     */
    private ConnectivityManager.NetworkCallback connect() {
        SsidInfo info = new SsidInfo();
        info.ssid = "SmartLife-Cam";
        info.pwd = "12345678";
        WifiConnectHelper.getInstance().connect(app, info, joined::add, failed::add);
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        return shadowOf(cm).getNetworkCallbacks().iterator().next();
    }

    /**
     * The helper is a singleton, so without this a bound network or callback would carry into the
     * next test.
     */
    @After
    public void release() {
        WifiConnectHelper.getInstance().releaseApConnect();
    }

    @Test
    public void joinedNetworkIsBoundUntilReleased() {
        Network network = ShadowNetwork.newInstance(7);
        connect().onAvailable(network);
        // An available network binds the whole process to it and counts as joined.
        assertEquals(network, cm.getBoundNetworkForProcess());
        assertEquals(1, joined.size());
        assertTrue(failed.isEmpty());

        WifiConnectHelper.getInstance().releaseApConnect();
        assertNull(cm.getBoundNetworkForProcess());
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void unavailableNetworkFailsHalfASecondLater() {
        connect().onUnavailable();
        // The callback is removed at once, yet the failure is reported only after the main looper
        // has run for 500 ms.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        assertTrue(failed.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, failed.size());
        assertTrue(failed.get(0).toString().contains("207201"));
        assertTrue(joined.isEmpty());
    }
}
