package com.calverex.smart.home.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.ContextManager;
import com.calverex.smart.device.list.api.bean.DeviceListConfig;
import com.calverex.smart.device.list.api.data.IDeviceDataApi;
import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.home.adv.api.bean.HomeDeviceCardUIBean;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService;
import com.calverex.smart.homepage.api.EventHandlerEx;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DeviceListServiceBlock;
import unnamed.ServiceLocator;

/** The card home's device list listener: list updates reach the cards, the device card with the list's item, and only while its page lives. */
@RunWith(RobolectricTestRunner.class)
public class SimpleThrottleDataListenerTest {

    /** The refreshes that carry the device list's items (a card page's own reload hands on the cards without them). */
    private final List<List<HomeCardData>> refreshes = new CopyOnWriteArrayList<>();

    private final EventHandlerEx recorder = new EventHandlerEx() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleEx(Object any) {
            for (HomeCardData card : (List<HomeCardData>) any) {
                if (card.getData() instanceof HomeDeviceCardUIBean) {
                    refreshes.add((List<HomeCardData>) any);
                    break;
                }
            }
            return true;
        }

        @Override
        public boolean handle(Bundle bundle) {
            return true;
        }

        @Override
        public int priority() {
            return 0;
        }
    };

    /**
     * Runs the main looper in small steps of its clock (the throttle's looper follows that clock),
     * with the refresh's other threads let run between them, for at most the given time.
     */
    private void run(int millis, int untilRefreshes) {
        for (int t = 0; t < millis && refreshes.size() < untilRefreshes; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void listUpdatesReachTheCardsWhileThePageLives() {
        DeviceBean plug = TestSession.signInWithDevice("throttle@example.com", StandInDevice.Kind.PLUG);
        HomeModel.INSTANCE.getCardList(false, new SimpleCallbackImpl<>());
        AbsHomeCommonLogicService logic = ServiceLocator.findService(AbsHomeCommonLogicService.class.getName());
        logic.addEventHandler("home_adv_refresh", recorder);

        // The block the card home adds to device_list_service_created hands its listener to the data service.
        new DeviceListServiceBlock().runEx(new DeviceListConfig.Builder());
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ContextManager.INSTANCE.attachActivity(page.get());
        IDeviceDataApi data = ((AbsDeviceDataService) ServiceLocator.findService(AbsDeviceDataService.class.getName())).getDataApi();

        // A list update reaches the cards, the device card with the list's item.
        data.loadData(null, true, true);
        run(2000, 1);
        assertFalse(refreshes.isEmpty());
        HomeCardData deviceCard = null;
        for (HomeCardData card : refreshes.get(0)) {
            if (card.getCardType() == 7 && plug.getDevId().equals(card.getCardContentId())) deviceCard = card;
        }
        assertEquals("dev-" + plug.getDevId(), ((HomeDeviceCardUIBean) deviceCard.getData()).getHomeItemUIBean().getId());

        // Once the page is gone, updates reach no card.
        run(1000, Integer.MAX_VALUE);
        int before = refreshes.size();
        page.destroy();
        data.loadData(null, true, true);
        run(2000, Integer.MAX_VALUE);
        assertEquals(before, refreshes.size());
        logic.removeEventHandler("home_adv_refresh", recorder);
    }
}
