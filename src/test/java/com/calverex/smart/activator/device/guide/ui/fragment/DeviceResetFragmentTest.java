/*
 * Tests the device guide's reset page for a plug category, reached through the guide's Wi-Fi page.
 * confirmWifi sets up a signed-in user and a granted, connected phone, then the current category
 * from the PLUG JSON. It then builds the guide in EZ mode and confirms the Wi-Fi page and its
 * check dialog. The tests read the navigation host's current fragment, switch the pairing way
 * through the popup list, and check that Next starts the right pairing page with the Wi-Fi and a
 * token. The category is held in a static cache, so it is cleared after each test.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.device.guide.ui.activity.DeviceGuideActivity;
import com.calverex.smart.activator.device.guide.ui.activity.HotspotConnectActivity;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;


import unnamed.CategoryConfigCache;
import unnamed.ConnectionMode;
import unnamed.DeviceCapabilities;

/**
 * The device guide's reset page: a signed-in user's Wi-Fi, entered on the Wi-Fi page, moves on to it; its
 * way of pairing goes on to the pairing page of that way with the Wi-Fi and a pairing token.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceResetFragmentTest {

    /**
     * The category offers two link modes, EZ (1) and AP (2), each with its own title and reset
     * text; the switch list shows them in that order, so position 1 is AP.
     */
    private static final String PLUG = "{\"id\":\"plug\",\"name\":\"Plug\",\"linkModeTypes\":[1,2],\"linkModes\":["
            + "{\"linkMode\":1,\"title\":\"EZ mode\",\"desText\":\"Reset until the light blinks fast\"},"
            + "{\"linkMode\":2,\"title\":\"AP mode\",\"desText\":\"Reset until the light blinks slowly\"}]}";

    @After
    public void clearCategory() {
        // CategoryConfigCache is static, so the category set by confirmWifi would otherwise still
        // be set in the next test.
        CategoryConfigCache.setCurrentCategory(null);
    }

    /** The Wi-Fi page, confirmed with the phone's network and a password, as a signed-in user with a home, in EZ mode. */
    private static DeviceGuideActivity confirmWifi(String email, boolean withHome) {
        // Every caller passes true, so the user always has a home holding a plug; the home
        // supplies the pairing token later seen as config_token.
        if (withHome) {
            TestSession.signInWithDevice(email, StandInDevice.Kind.PLUG);
        } else {
            TestSession.signIn(email);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Location permission, Bluetooth switched on and a completed Wi-Fi link to "HomeNet" are
        // all set up before the guide is built, which lets the Wi-Fi page take the phone's network
        // as the one to confirm.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Wifi.INSTANCE lives for the whole test run, so its application field is set to null here
        // before each guide is built.
        ReflectionHelpers.setField(Wifi.INSTANCE, "application", null);
        CategoryConfigCache.setCurrentCategory(new Gson().fromJson(PLUG, CategoryLevelThirdBean.class));
        // The guide starts in EZ mode, which is why the reset page first shows the EZ title and
        // text.
        Intent intent = new Intent(app, DeviceGuideActivity.class).putExtra("config_mode", ConnectionMode.EZ.getType());
        DeviceGuideActivity page = Robolectric.buildActivity(DeviceGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WifiChooseAndInputPasswordView form = page.findViewById(R.id.guide_wifi_form);
        // After the password is set and Wi-Fi is confirmed, a check dialog appears; its own
        // confirm button has to be clicked before the guide moves on to the reset page.
        form.setPassword("pw123456");
        page.findViewById(R.id.guide_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.check_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void pickWay(DeviceGuideActivity page, int position) {
        page.findViewById(R.id.guide_reset_change).performClick();
        // Clicking the switch opens a ListPopupWindow, and the latest one is taken from
        // Robolectric's shadow so an item can be clicked by position.
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        list.performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment currentPage(DeviceGuideActivity page) {
        // The guide's pages sit under a NavHostFragment, so the page shown is its child manager's
        // primary navigation fragment, not a fragment in the activity's own manager.
        NavHostFragment host = (NavHostFragment) page.getSupportFragmentManager().findFragmentById(R.id.guide_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The Wi-Fi page moves on to the reset page; its EZ guide's Next opens the pairing run with the Wi-Fi and a token. */
    @Test
    public void resetGuideGoesOnToPairingWithTheWifi() {
        DeviceGuideActivity page = confirmWifi("guidereset@example.com", true);
        assertTrue(currentPage(page) instanceof DeviceResetFragment);
        assertEquals("Reset until the light blinks fast",
                ((TextView) page.findViewById(R.id.guide_reset_full_desc)).getText().toString());

        page.findViewById(R.id.guide_reset_full_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The pairing run gets the mode, the confirmed SSID and password, and a non-empty token
        // under the config_* extras.
        assertEquals(ConnectionMode.EZ.getType(), next.getIntExtra("config_mode", -1));
        assertEquals("HomeNet", next.getStringExtra("config_ssid"));
        assertEquals("pw123456", next.getStringExtra("config_pass"));
        assertFalse(next.getStringExtra("config_token").isEmpty());
    }

    /** Another way picked from the switch's list is the guide's: AP goes on to the hotspot page with the Wi-Fi. */
    @Test
    public void switchedWayGoesOnInThatWay() {
        DeviceGuideActivity page = confirmWifi("guidereset2@example.com", true);
        TextView label = page.findViewById(R.id.guide_reset_label);
        assertEquals("EZ mode", label.getText().toString());

        // Picking position 1 switches the label and the reset text to AP mode, and Next then opens
        // the hotspot page instead of the search result page.
        pickWay(page, 1);
        assertEquals("AP mode", label.getText().toString());
        assertEquals("Reset until the light blinks slowly",
                ((TextView) page.findViewById(R.id.guide_reset_full_desc)).getText().toString());

        page.findViewById(R.id.guide_reset_full_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HotspotConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ConnectionMode.AP.getType(), next.getIntExtra("config_mode", -1));
        assertEquals("HomeNet", next.getStringExtra("config_ssid"));
        assertEquals("pw123456", next.getStringExtra("config_pass"));
        assertFalse(next.getStringExtra("config_token").isEmpty());
    }

    /** A turned phone rebuilds the reset page: the old page's screen-size listener goes with it, one is left. */
    @Test
    public void rebuiltPageLeavesOneScreenSizeListener() {
        // safeSizeListeners is a static list read by reflection. Its size before the guide is
        // built is the baseline; after the page is rebuilt it should be larger by exactly one.
        java.util.List<?> listeners = ReflectionHelpers.getStaticField(DeviceCapabilities.class, "safeSizeListeners");
        int before = listeners.size();
        DeviceGuideActivity page = confirmWifi("guidereset3@example.com", true);
        assertTrue(currentPage(page) instanceof DeviceResetFragment);
        // Recreating stands in for turning the phone. The reset page is built twice, so without
        // the old page's listener being removed the list would grow by two.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, listeners.size());
    }
}
