package com.calverex.smart.home.adv;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home's card list: loading offline, a hidden card shown again, a personal layout. */
@RunWith(RobolectricTestRunner.class)
public class HomeModelTest {
    private final List<String> result = new ArrayList<>();

    private List<String> load() {
        result.clear();
        HomeModel.INSTANCE.getCardList(false, new SimpleCallback<ArrayList<HomeCardData>>() {
            @Override
            public void onSuccess(ArrayList<HomeCardData> data) {
                for (HomeCardData card : data) result.add(card.getCardName());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                result.add("failed: " + errorCode);
            }
        });
        return new ArrayList<>(result);
    }

    private static HomeCardData card(String name) {
        List<HomeCardData> found = new ArrayList<>();
        HomeModel.INSTANCE.getCardList(false, new SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            @Override
            public void onSuccess(ArrayList<HomeCardData> data) {
                for (HomeCardData card : data) if (name.equals(card.getCardName())) found.add(card);
            }
        });
        return found.get(0);
    }

    @Test
    public void offlineTheLoadFails() {
        TestSession.signInWithDevice("offline@example.com", StandInDevice.Kind.PLUG);
        HomeModel.INSTANCE.networkChanged(false);
        assertEquals("[failed: NETWORK_ERROR]", load().toString());
        HomeModel.INSTANCE.networkChanged(true);
        assertEquals(3, load().size());
    }

    @Test
    public void aHiddenCardIsShownAgainOnce() {
        DeviceBean plug = TestSession.signInWithDevice("show@example.com", StandInDevice.Kind.PLUG);
        assertEquals("[All devices, All rooms, " + plug.getName() + "]", load().toString());

        HomeCardData rooms = card("All rooms");
        HomeModel.INSTANCE.removeCard(rooms);
        assertEquals("[All devices, " + plug.getName() + "]", load().toString());

        ArrayList<HomeCardData> again = new ArrayList<>();
        again.add(rooms.copy());
        HomeModel.INSTANCE.addCard(again, new SimpleCallbackImpl<>());
        HomeModel.INSTANCE.addCard(again, new SimpleCallbackImpl<>());
        assertEquals("[All devices, " + plug.getName() + ", All rooms]", load().toString());
    }

    @Test
    public void aPersonalLayoutLeavesTheDefaultAsItWas() {
        TestSession.signInWithDevice("personal@example.com", StandInDevice.Kind.PLUG);
        HomeModel.INSTANCE.editDiyHomeConfig(false, new SimpleCallbackImpl<>());
        HomeModel.INSTANCE.removeCard(card("All devices"));
        assertEquals(2, load().size());

        HomeModel.INSTANCE.editDiyHomeConfig(true, new SimpleCallbackImpl<>());
        assertEquals("All devices", load().get(0));
        assertEquals(3, load().size());
    }
}
