package com.calverex.smart.scene.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.home.adv.api.datasource.ICardDataSource;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.adv.api.service.AbsHomeAdvCardService;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ScheduleUiCard;
import unnamed.ServiceLocator;

/** The scene module's schedule card on the card home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class FamilyScheduleModuleAppTest {

    /** The whole-house check is worked out anew for this test's account and the next one's (as MixHomeFragmentTest does). */
    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    /** Opening the card home (route home) adds the schedule card to the card registry; with no delayed runs it has no content. */
    @Test
    public void cardHomeGetsTheScheduleCard() {
        TestSession.signIn("schedule@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        MixHomeFragmentTest.openHome(RuntimeEnvironment.getApplication());

        AbsHomeAdvCardService cards = ServiceLocator.findService(AbsHomeAdvCardService.class.getName());
        assertTrue(cards.getUiCard(10, 2) instanceof ScheduleUiCard);
        assertNull(((ICardDataSource) cards.getDataSource(10, 2)).queryContentData(new HomeCardData()));
    }
}
