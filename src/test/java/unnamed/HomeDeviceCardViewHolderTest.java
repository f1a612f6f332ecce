package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.smart.home.adv.R;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.adv.api.service.DeviceListStyle;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The room page's large device card (list style) on the room-tag home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class HomeDeviceCardViewHolderTest {

    private static AbsWholeHouseService wholeHouse() {
        return (AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName());
    }

    @Before
    @After
    public void releaseWholeHouseCheck() {
        wholeHouse().release();
    }

    private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * A room shown in the list style draws each device as a large card: its name, its room, and its
     * switch; a tap on the switch turns the plug on.
     */
    @Test
    public void listStyleRoomShowsLargeCardWhoseSwitchTurnsThePlugOn() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("largecard@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Study"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), home.getRooms().get(0).getRoomId());
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        wholeHouse().setRoomDeviceStyle(DeviceListStyle.LIST);

        Router.open(app, "home");
        Intent next = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MixHomeFragment mixHome = null;
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof MixHomeFragment) {
                mixHome = (MixHomeFragment) fragment;
            }
        }
        assertNotNull(mixHome);
        ThingHomeRoomTab tabs = mixHome.requireView().findViewById(com.example.smarthome.R.id.mix_home_tabs);
        findAll(tabs.getTabLayout(), TextView.class, new ArrayList<>()).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MixHomeRoomFragment study = null;
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeRoomFragment && fragment.isResumed()) {
                study = (MixHomeRoomFragment) fragment;
            }
        }
        assertNotNull(study);

        TextView name = study.requireView().findViewById(R.id.deviceName);
        assertNotNull(name);
        assertEquals(plug.getName(), name.getText().toString());
        TextView room = study.requireView().findViewById(R.id.roomName);
        assertEquals("Study", room.getText().toString());
        TextView switchButton = study.requireView().findViewById(R.id.switchButton);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }
}
