/*
 * Robolectric tests of the network list in InputWifiActivity. openList gives three scan results to
 * the shadow WifiManager and opens the page through WifiInputSdk.showInputWifi. It passes a lambda
 * that records the ssid, password and click type in fields, then opens the list. Each test taps a
 * row by name and checks those fields, a toast, or the password view. The tall screen qualifier
 * leaves room for all three rows to be laid out, which the child count check needs.
 */
package com.calverex.smart.activator.input.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import com.calverex.smart.activator.input.wifi.activity.InputWifiActivity;
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import unnamed.InputClickType;
import unnamed.WifiInputSdk;

/** The Wi-Fi input page's list of networks (the phone's scan): a tapped row goes on with its network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class WifiItemListPageTest {

    /**
     * result holds the ssid at 0 and the password at 1. Both stay null, as does how, until the
     * callback runs.
     */
    private final String[] result = new String[2];
    private InputClickType how;

    private InputWifiActivity openList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // HomeNet and Fast5G are WPA2, while Cafe lists only [ESS] and so is open. Fast5G's 5180
        // MHz is in the 5 GHz band; 2437 and 2412 MHz are 2.4 GHz.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:66", "[ESS]", -70, 2412),
                ShadowScanResult.newInstance("Fast5G", "00:11:22:33:44:77", "[WPA2-PSK-CCMP][ESS]", -40, 5180)));
        // The params carry one network heard by the device, HomeNet at -50.
        WifiInputSdk.showInputWifi(app, new InputWifiParams(false, false,
                Collections.singletonList(new ThingActiveWifiInfoBean("HomeNet", -50, 1)), null),
                (ssid, password, clickType) -> { result[0] = ssid; result[1] = password; how = clickType; });
        InputWifiActivity page = Robolectric.buildActivity(InputWifiActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The device heard networks, so "change Wi-Fi" opens the list, which scans.
        page.findViewById(R.id.tv_change_wifi).performClick();
        // The list's RecyclerView may not exist until the tap is handled, so the wait checks for
        // it before counting rows.
        TestSession.waitFor(() -> page.findViewById(R.id.wifi_list_recycler) != null
                && ((RecyclerView) page.findViewById(R.id.wifi_list_recycler)).getChildCount() == 3);
        return page;
    }

    @Test
    public void anOpenNetworkGoesOnWithoutPassword() throws Exception {
        InputWifiActivity page = openList();
        TestSession.tapRow(page, "Cafe");
        // Cafe is open, so its tap confirms at once with an empty password and no prompt.
        assertEquals(InputClickType.CONFIRM, how);
        assertEquals("Cafe", result[0]);
        assertEquals("", result[1]);
    }

    @Test
    public void fiveGigahertzIsRefusedAndASecuredNetworkAsksItsPassword() throws Exception {
        InputWifiActivity page = openList();
        TestSession.tapRow(page, "Fast5G");
        // The toast must match the text of R.string.string_7f1404f2.
        assertEquals(page.getString(R.string.string_7f1404f2), ShadowToast.getTextOfLatestToast());
        // how is still null, so the callback never ran for the refused row.
        assertNull(how);

        // HomeNet is secured, so its tap opens the password view named for the network, and the
        // page stays open.
        TestSession.tapRow(page, "HomeNet");
        View ssid = page.findViewById(R.id.wifi_password_ssid);
        assertNotNull(ssid);
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Current Wi-Fi: HomeNet"));
        assertFalse(page.isFinishing());
    }
}
