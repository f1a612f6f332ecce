/*
 * Exercises the home page's scene cards and the scene home service against StandInCloud.
 * homeWithScene signs in, creates a home with one bound plug and a saved tap-to-run scene that
 * turns it on, then announces the login. tapSceneCard opens the card home, adds a type-4 card for
 * that scene through HomeModel and taps it. The first two tests check what that tap does with the
 * plug online and with it offline, reading the plug's state from the cloud. The third test starts
 * the scene home through the router and calls the service's resumeScene and pauseScene directly
 * against its pager fragment.
 */
package com.calverex.smart.scene.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.business.SceneHomeActivity;
import com.calverex.smart.home.adv.HomeModel;
import com.calverex.smart.home.adv.SimpleCallbackImpl;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.cy.MixHomeAdvFragment;
import com.calverex.smart.mix.home.MixHomeFragment;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.scene.business.service.SceneHomeService;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.Router;
import unnamed.ServiceLocator;

/** The home's scene cards: a tap on a tap-to-run scene's card runs the scene (SceneHomeService, HomeServiceImpl). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class HomeServiceImplTest {

    /**
     * Runs before and after every test, so whatever the whole-house service holds from one test's
     * sign-in is dropped before the next test starts.
     */
    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    /**
     * True only when the cloud's copy of the device reports data point "1" as TRUE; a missing
     * value counts as off, so the check can be made before the scene has ever run.
     */
    private static boolean plugOn(DeviceBean plug) {
        return Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1"));
    }

    /** Signs in with a home holding the stand-in plug and a tap-to-run scene turning it on ("Movie night"); gives the scene's id. */
    private static String homeWithScene(DeviceBean[] plug) {
        TestSession.signIn("scenecard@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        plug[0] = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        String sceneId = SceneAppWidgetTest.saveScene(home.getHomeId(), "Movie night", plug[0].getDevId(), true, false);
        // The entry is put in place before announceLogin, so it is already set when the login
        // announcement is handled.
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        return sceneId;
    }

    /** Opens the home from the started app, adds the scene's card to its card page and taps it; gives the home's activity. */
    public static FragmentActivity tapSceneCard(String sceneId) {
        MixHomeFragment mixHome = MixHomeFragmentTest.openHome(RuntimeEnvironment.getApplication());
        MixHomeAdvFragment cardsPage = null;
        // The loop keeps the last MixHomeAdvFragment among the child fragments, since it does not
        // stop at the first match; the assertion fails the test if none is found.
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeAdvFragment) cardsPage = (MixHomeAdvFragment) fragment;
        }
        assertNotNull(cardsPage);
        HomeCardData card = new HomeCardData();
        // The card's name must match the text looked up below, and its content id ties the card to
        // the saved scene.
        card.setCardType(4);
        card.setCardName("Movie night");
        card.setCardContentId(sceneId);
        // addCard receives a mutable list and a callback that does nothing; the idle that follows
        // lets the card page draw the new card before its name is searched for.
        HomeModel.INSTANCE.addCard(new ArrayList<>(Arrays.asList(card)), new SimpleCallbackImpl<>());
        shadowOf(Looper.getMainLooper()).idle();
        View name = TestSession.findText(cardsPage.requireView(), "Movie night");
        assertNotNull(name);
        ((View) name.getParent()).performClick();
        // The card page's activity is returned because the tests look for the run dialog in that
        // activity's fragment manager.
        return cardsPage.requireActivity();
    }

    /**
     * A scene card of the home page, tapped: the run dialog asks first, and its Run turns the
     * stand-in plug on in the cloud and marks the action done.
     */
    @Test
    public void aTapOnASceneCardRunsTheScene() throws InterruptedException {
        // A one-element array lets homeWithScene hand back the plug as well as the scene id it
        // returns.
        DeviceBean[] plugs = new DeviceBean[1];
        FragmentActivity activity = tapSceneCard(homeWithScene(plugs));
        DeviceBean plug = plugs[0];

        TestSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ExecuteResultFragment.class.getName()) != null);
        ExecuteResultFragment result = (ExecuteResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ExecuteResultFragment.class.getName());
        assertNotNull("the tap opens the run dialog", result);
        // The plug is still off right after the tap, which shows the dialog waits for Run instead
        // of running the scene at once.
        assertFalse("the dialog asks before it runs", plugOn(plug));
        View dialog = result.requireView();
        TestSession.waitFor(() -> TestSession.findText(dialog, "Run") != null);
        TestSession.findText(dialog, "Run").performClick();
        // Running is asynchronous, so the wait needs both the plug turned on in the cloud and the
        // "Done" text before the asserts below.
        TestSession.waitFor(() -> plugOn(plug) && TestSession.findText(dialog, "Done") != null);
        assertTrue("the scene turned the plug on", plugOn(plug));
        assertNotNull("the action's row says it is done", TestSession.findText(dialog, "Done"));
    }

    /** A scene whose every device is offline is not run: a toast says so and no run dialog opens. */
    @Test
    public void aSceneWithAllDevicesOfflineOnlyTells() throws InterruptedException {
        DeviceBean[] plugs = new DeviceBean[1];
        String sceneId = homeWithScene(plugs);
        // Marking the plug offline before the tap makes every device of the scene offline, since
        // the scene acts on this plug alone.
        StandInCloud.get().device(plugs[0].getDevId()).isOnline = false;
        FragmentActivity activity = tapSceneCard(sceneId);
        // The expected toast text is read from the scene business module's resource stringLowerH4
        // rather than written out.
        String offline = activity.getString(com.calverex.smart.scene.business.R.string.stringLowerH4);

        TestSession.waitFor(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        // No ExecuteResultFragment and a plug still off together show the scene was neither
        // offered for running nor run.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ExecuteResultFragment.class.getName()));
        assertFalse(plugOn(plugs[0]));
    }

    /** The host showing the scene home again (resumeScene) starts its scene lists' exposure, and hiding it (pauseScene) stops it. */
    @Test
    public void resumeSceneStartsTheExposureAndPauseSceneStopsIt() throws InterruptedException {
        TestSession.signInWithDevice("scenepause@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        SceneViewPagerFragment pager = (SceneViewPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The exposure observer is not there right after setup, so the test waits for it before
        // handing the pager to the service.
        TestSession.waitFor(() -> pager.getExposureObserver$smarthome() != null);
        SceneHomeService service = ServiceLocator.findService(SceneHomeService.class.getName());
        // Handing the pager to the service comes first, so the resumeScene and pauseScene calls
        // below reach this fragment's exposure observer.
        service.updateFragment(pager);

        service.resumeScene();
        assertTrue(pager.getExposureObserver$smarthome().isExposing());
        service.pauseScene();
        assertFalse(pager.getExposureObserver$smarthome().isExposing());
    }
}
