package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.config.bean.Hgw2Bean;
import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.hardware.IDeviceActivatorConfigListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** AP-mode pairing: the phone hands the stand-in device in AP mode the home Wi-Fi and a pairing token. */
@RunWith(RobolectricTestRunner.class)
public class ApConfigTest {

    /**
     * Signs in and creates one home with a single room. The returned bean's home id is what the
     * pairing token and the device count below are scoped to.
     */
    private static HomeBean signedInHome(String email) {
        TestSession.signIn(email);
        return StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
    }

    /** The device's UDP report leads to the TLS channel; given the token, the device joins the home. */
    @Test
    public void apPairingBindsTheDeviceToTheTokensHome() throws Exception {
        HomeBean home = signedInHome("ap@example.com");
        // The token is tied to this home, which is why the paired device is expected to land in
        // it.
        String token = StandInCloud.get().newPairingToken(home.getHomeId());
        AtomicReference<String> secured = new AtomicReference<>();
        List<Integer> found = new ArrayList<>();
        ApConfigManager ap = ApConfigManager.getInstance();
        try {
            // Hands over the Wi-Fi name, the password and the token. The empty lambda ignores its
            // callback, since the test waits only on the listener below.
            ap.startConfigWithActivator(RuntimeEnvironment.getApplication(), "HomeNet", "pw123456", token, (v, r) -> {
            }, new IDeviceActivatorConfigListener() {
                @Override
                public void onReceiveConfigState(String data) {
                }

                @Override
                public void isAPSL(int securityLevel, String uuid) {
                    // A non-null uuid here is one of the two conditions the wait below needs.
                    secured.set(uuid);
                }

                @Override
                public void hasFindDevice(int type, String findDeviceData) {
                    found.add(type);
                }

                @Override
                public void onError(String code, String message) {
                    // Any reported error fails the test with its code and message.
                    throw new AssertionError(code + " " + message);
                }
            });
            TestSession.waitFor(() -> secured.get() != null && !found.isEmpty());
            assertNotNull(secured.get());
            // Exactly one discovery, of type 3, is expected.
            assertEquals(Collections.singletonList(3), found);
            assertEquals(1, StandInCloud.get().devices(home.getHomeId()).size());
        } finally {
            // Runs even when an assertion fails, so this run's pairing state is not carried by the
            // shared singleton into the next test.
            ap.stopConfig();
            ap.resetState();
        }
    }

    /**
     * The TLS presenter refuses a query before it has a device, and one the device's capability bits
     * do not allow; connected to a device that lists Wi-Fi networks, it hands back what the device sees.
     */
    @Test
    public void tlsPresenterChecksDeviceAndCapabilityThenListsWifi() throws Exception {
        signedInHome("ap2@example.com");
        // The only scan result set up. Garden is the one name the final Wi-Fi query expects.
        ScanResult garden = new ScanResult();
        garden.SSID = "Garden";
        garden.level = -40;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(garden));
        AtomicReference<String> report = new AtomicReference<>();
        // Captures the device's raw UDP report string. The callback is removed once a report
        // arrives, so it does not stay on the shared network interface.
        ApConfigUDPDataCallback udp = (version, data) -> report.set(data);
        ThingNetworkInterface.getInstance().addApConfigResultCallback(udp);
        // Listening starts after the callback is added, so the first report that arrives has a
        // receiver.
        ThingNetworkInterface.listenUDP(6667);
        TestSession.waitFor(() -> report.get() != null);
        ThingNetworkInterface.getInstance().removeApConfigResultCallback(udp);

        ApTlsConfigPresenter presenter = ApTlsConfigPresenter.newInstance();
        List<String> results = new ArrayList<>();
        IThingResultCallback<List<WiFiInfoBean>> listed = new IThingResultCallback<List<WiFiInfoBean>>() {
            @Override
            public void onSuccess(List<WiFiInfoBean> list) {
                for (WiFiInfoBean b : list) results.add(b.ssid);
            }

            @Override
            public void onError(String code, String message) {
                results.add(code);
            }
        };
        try {
            // Queried before initTlsConfig, while there is no device yet; its error code goes
            // first into results.
            presenter.queryWifiList(new ApHandlerBean(), listed);
            // Parses the same report but clears CombosFlag, so the device's capability bits no
            // longer allow the Wi-Fi list query. That query fails with the second code.
            Hgw2Bean noWifiList = JSON.parseObject(report.get(), Hgw2Bean.class);
            noWifiList.CombosFlag = 0;
            presenter.initTlsConfig(noWifiList);
            presenter.queryWifiList(new ApHandlerBean(), listed);
            // Both errors have arrived in call order with no wait before this check, so these
            // refusals are reported synchronously.
            assertEquals(Arrays.asList("207201", "10006"), results);
            results.clear();

            // A fresh parse keeps the report's own CombosFlag, so this device allows the query.
            presenter.initTlsConfig(JSON.parseObject(report.get(), Hgw2Bean.class));
            List<String> connected = new ArrayList<>();
            presenter.connectDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    connected.add(code);
                }

                @Override
                public void onSuccess() {
                    connected.add("ok");
                }
            });
            // connectDevice answers asynchronously, so this wait keeps the list query from running
            // until the device is connected.
            TestSession.waitFor(() -> !connected.isEmpty());
            assertEquals(Collections.singletonList("ok"), connected);
            ApHandlerBean query = new ApHandlerBean();
            // The query's size is set to 5. With one network scanned, Garden is the only name
            // expected back.
            query.setSize(5);
            presenter.queryWifiList(query, listed);
            TestSession.waitFor(() -> !results.isEmpty());
            assertEquals(Collections.singletonList("Garden"), results);
        } finally {
            // Tears the presenter down even when an assertion fails.
            presenter.destroy();
        }
    }

    /** The rules the AP setup rests on: the subnet check of the phone's networks, and the escaping of a device's raw SSIDs. */
    @Test
    public void subnetAndSsidEscapingRules() {
        // A prefix of 24 compares the first three octets: both addresses have 10.1.2, so they
        // match.
        assertTrue(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.2.200", 24));
        // Under a /24 mask the third octets differ, 2 against 3.
        assertFalse(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.3.3", 24));
        // A /22 mask keeps the top six bits of the third octet. 2 is 00000010 and 3 is 00000011,
        // which share those top six bits, so they match.
        assertTrue(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.3.3", 22));
        // A /17 mask keeps only the top bit of the third octet. That bit is 0 for 2 and 1 for 130
        // (10000010), so they differ.
        assertFalse(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.130.3", 17));
        // A null address gives false rather than throwing.
        assertFalse(ApConfigManager.isSameSubnet(null, "10.1.2.3", 24));
        // A bare quote inside the ssid value is escaped, which makes the JSON valid. The rssi
        // field after it is kept as it is.
        assertEquals("{\"ssid\":\"a\\\"b\",\"rssi\":1}", ApTlsConfigPresenter.normalizeJson("{\"ssid\":\"a\"b\",\"rssi\":1}"));
        // A lone backslash in the ssid is doubled.
        assertEquals("{\"ssid\":\"c\\\\d\"}", ApTlsConfigPresenter.normalizeJson("{\"ssid\":\"c\\d\"}"));
        // A value with no quote or backslash is returned unchanged.
        assertEquals("{\"ssid\":\"plain\"}", ApTlsConfigPresenter.normalizeJson("{\"ssid\":\"plain\"}"));
    }
}
