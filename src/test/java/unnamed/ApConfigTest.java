package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.config.bean.Hgw2Bean;
import com.calverex.smart.config.bean.ParamsBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.hardware.IDeviceActivatorConfigListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** AP-mode pairing: the phone hands the stand-in device in AP mode the home Wi-Fi and a pairing token. */
@RunWith(RobolectricTestRunner.class)
public class ApConfigTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeBean signedInHome(String email) {
        TestSession.signIn(email);
        return StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
    }

    /** The device's UDP report leads to the TLS channel; given the token, the device joins the home. */
    @Test
    public void apPairingBindsTheDeviceToTheTokensHome() throws Exception {
        HomeBean home = signedInHome("ap@example.com");
        String token = StandInCloud.get().newPairingToken(home.getHomeId());
        AtomicReference<String> secured = new AtomicReference<>();
        List<Integer> found = new ArrayList<>();
        ApConfigManager ap = ApConfigManager.getInstance();
        try {
            ap.startConfigWithActivator(RuntimeEnvironment.getApplication(), "HomeNet", "pw123456", token, (v, r) -> {
            }, new IDeviceActivatorConfigListener() {
                @Override
                public void onReceiveConfigState(String data) {
                }

                @Override
                public void isAPSL(int securityLevel, String uuid) {
                    secured.set(uuid);
                }

                @Override
                public void hasFindDevice(int type, String findDeviceData) {
                    found.add(type);
                }

                @Override
                public void onError(String code, String message) {
                    throw new AssertionError(code + " " + message);
                }
            });
            waitFor(() -> secured.get() != null && !found.isEmpty());
            assertNotNull(secured.get());
            assertEquals(Collections.singletonList(3), found);
            assertEquals(1, StandInCloud.get().devices(home.getHomeId()).size());
        } finally {
            ap.stopConfig();
            ap.resetState();
        }
    }

    /** Over the TLS presenter, a token the cloud does not know ends in a failed stage, and nothing is bound. */
    @Test
    public void unknownTokenIsReportedAndBindsNothing() throws Exception {
        HomeBean home = signedInHome("ap2@example.com");
        AtomicReference<String> report = new AtomicReference<>();
        ApConfigUDPDataCallback udp = (version, data) -> report.set(data);
        ThingNetworkInterface.getInstance().addApConfigResultCallback(udp);
        ThingNetworkInterface.listenUDP(6667);
        waitFor(() -> report.get() != null);
        ThingNetworkInterface.getInstance().removeApConfigResultCallback(udp);

        ApTlsConfigPresenter presenter = ApTlsConfigPresenter.newInstance();
        List<String> states = new ArrayList<>();
        List<String> connected = new ArrayList<>();
        try {
            presenter.initTlsConfig(JSON.parseObject(report.get(), Hgw2Bean.class));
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
            waitFor(() -> !connected.isEmpty());
            assertEquals(Collections.singletonList("ok"), connected);
            ParamsBean params = new ParamsBean();
            params.setSsid("HomeNet");
            params.setPwd("pw123456");
            params.setToken("no-such-token");
            params.setListener(states::add);
            presenter.startConfig(params);
            waitFor(() -> !states.isEmpty());
            assertEquals(1, states.size());
            assertEquals(2, JSON.parseObject(states.get(0)).getIntValue("stage"));
            assertEquals(1, JSON.parseObject(states.get(0)).getIntValue("status"));
            assertTrue(StandInCloud.get().devices(home.getHomeId()).isEmpty());
        } finally {
            presenter.destroy();
        }
    }

    /** The rules the AP setup rests on: the subnet check of the phone's networks, and the escaping of a device's raw SSIDs. */
    @Test
    public void subnetAndSsidEscapingRules() {
        assertTrue(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.2.200", 24));
        assertFalse(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.3.3", 24));
        assertTrue(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.3.3", 22));
        assertFalse(ApConfigManager.isSameSubnet("10.1.2.3", "10.1.130.3", 17));
        assertFalse(ApConfigManager.isSameSubnet(null, "10.1.2.3", 24));
        assertEquals("{\"ssid\":\"a\\\"b\",\"rssi\":1}", ApTlsConfigPresenter.normalizeJson("{\"ssid\":\"a\"b\",\"rssi\":1}"));
        assertEquals("{\"ssid\":\"c\\\\d\"}", ApTlsConfigPresenter.normalizeJson("{\"ssid\":\"c\\d\"}"));
        assertEquals("{\"ssid\":\"plain\"}", ApTlsConfigPresenter.normalizeJson("{\"ssid\":\"plain\"}"));
    }
}
