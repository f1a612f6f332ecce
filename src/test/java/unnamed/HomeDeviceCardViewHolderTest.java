/*
 * Opens the room-tag home with a single plug in its one room, and checks the large list-style card
 * drawn on that room's page. openStudyWithPlug prepares the cloud data, the session and the
 * whole-house style before the home opens. It then clicks the second tab label and picks the
 * resumed room fragment from the home's child fragments. Both tests read the card through view ids
 * on that fragment's view. The whole-house service is looked up by class name and released before
 * and after each test, around the style that openStudyWithPlug sets on it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.smart.home.adv.R;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.adv.api.service.DeviceListStyle;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragment;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.mix.rooms.MixHomeRoomFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** The room page's large device card (list style) on the room-tag home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class HomeDeviceCardViewHolderTest {

    /**
     * The service is looked up by its class name on every call, so each caller gets whatever the
     * locator holds at that moment, cast to AbsWholeHouseService.
     */
    private static AbsWholeHouseService wholeHouse() {
        return (AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName());
    }

    @Before
    @After
    public void releaseWholeHouseCheck() {
        wholeHouse().release();
    }

    /** A home with a plug in room "Study", its rooms in the list style; the Study tab of the room-tag home opened. */
    private static MixHomeRoomFragment openStudyWithPlug(String email, boolean online, DeviceBean[] plugOut) {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn(email);
        // The home gets a single room named Study, so getRooms().get(0) below is that room.
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Study"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), home.getRooms().get(0).getRoomId());
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        // Set after announceLogin and before the home opens, so the page is first drawn with the
        // chosen online state.
        DeviceSdkHelper.INSTANCE.getDeviceBean(plug.getDevId()).isOnline = online;
        plugOut[0] = plug;
        // The LIST style is the case under test: the room page draws each device as a large card.
        wholeHouse().setRoomDeviceStyle(DeviceListStyle.LIST);

        MixHomeFragment mixHome = MixHomeFragmentTest.openHome(app);
        ThingHomeRoomTab tabs = mixHome.requireView().findViewById(com.example.smarthome.R.id.mix_home_tabs);
        // Clicks the second TextView found in the tab layout, which the test takes to be the Study
        // tab. Idling lets the switch to its page finish.
        MixHomeFragmentTest.findAll(tabs.getTabLayout(), TextView.class, new ArrayList<>()).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MixHomeRoomFragment study = null;
        // Several room fragments may be attached; only a resumed one is the page now shown, and if
        // several match, the last one wins.
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeRoomFragment && fragment.isResumed()) {
                study = (MixHomeRoomFragment) fragment;
            }
        }
        assertNotNull(study);
        return study;
    }

    /**
     * A room shown in the list style draws each device as a large card: its name, its room, and its
     * switch; a tap on the switch turns the plug on.
     */
    @Test
    public void listStyleRoomShowsLargeCardWhoseSwitchTurnsThePlugOn() {
        DeviceBean[] plugOut = new DeviceBean[1];
        MixHomeRoomFragment study = openStudyWithPlug("largecard@example.com", true, plugOut);
        DeviceBean plug = plugOut[0];

        TextView name = study.requireView().findViewById(R.id.deviceName);
        assertNotNull(name);
        assertEquals(plug.getName(), name.getText().toString());
        TextView room = study.requireView().findViewById(R.id.roomName);
        assertEquals("Study", room.getText().toString());
        TextView switchButton = study.requireView().findViewById(R.id.switchButton);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        // The click's work is posted, so the looper is idled before the cloud's device is read.
        switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Datapoint "1" must now be Boolean.TRUE in the cloud's copy of the device. Comparing
        // through Boolean.TRUE.equals makes a missing or null value fail instead of throwing.
        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }

    /** An offline device's card says so and offers no switch. */
    @Test
    public void offlineDeviceCardShowsOfflineAndNoSwitch() {
        MixHomeRoomFragment study = openStudyWithPlug("largecard-off@example.com", false, new DeviceBean[1]);
        TextView switchButton = study.requireView().findViewById(R.id.switchButton);
        assertEquals(View.GONE, switchButton.getVisibility());
        TextView offline = study.requireView().findViewById(R.id.offlineTextView);
        TextView offlineRow = study.requireView().findViewById(R.id.tv_offline);
        // The offline text may sit in either of two views. offlineTextView is read if it is
        // VISIBLE; otherwise the text of tv_offline is compared.
        String shown = offline.getVisibility() == View.VISIBLE ? offline.getText().toString() : offlineRow.getText().toString();
        assertEquals("Offline", shown);
    }
}
