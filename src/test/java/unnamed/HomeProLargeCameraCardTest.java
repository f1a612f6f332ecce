/*
 * Exercises the large camera card on the card home in four ways: finding it in the cards
 * RecyclerView, playing and pausing its live view, keeping one camera playing at a time, and
 * showing an offline camera's status. Each test signs in, creates a one-room home, binds cameras
 * and opens the home. cardsPage finds the MixHomeAdvFragment among the home's child fragments, and
 * the first RecyclerView in its view holds the cards. State is checked in the views and in the
 * HomeProCameraListViewManager instance. Its beans and its item action listener's camera managers
 * record play, preview and connect for each device ID.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.homearmed.camera.homepro.HomeProCameraBean;
import com.calverex.smart.homearmed.camera.proxy.widget.HomeCameraView;
import com.calverex.smart.mix.cy.MixHomeAdvFragment;
import com.calverex.smart.mix.home.MixHomeFragment;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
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
import java.util.List;

/** The card home's large camera card (the camera card module's card, made when the card home is created). */
@RunWith(RobolectricTestRunner.class)
// tall enough below the home's tab bar for all four cards: the cards' layout manager takes no scrollToPosition before a drag
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class, qualifiers = "h640dp")
public class HomeProLargeCameraCardTest {

    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    /**
     * Returns the first MixHomeAdvFragment's view. If none is attached, the test fails with an
     * AssertionError instead of carrying on with a null view.
     */
    private static View cardsPage(MixHomeFragment mixHome) {
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeAdvFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no card page");
    }

    /**
     * The home's camera gets the large camera card: its name over the cover and a play button; a tap
     * on play connects the stand-in camera and shows its picture in the card's live view.
     */
    @Test
    public void cameraCardPlaysTheCamerasPicture() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("camcard@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean camera = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        MixHomeFragment mixHome = MixHomeFragmentTest.openHome(app);
        shadowOf(Looper.getMainLooper()).idle();
        // the camera's card comes after the all-devices and all-rooms cards
        RecyclerView cards = MixHomeFragmentTest.findAll(cardsPage(mixHome), RecyclerView.class, new ArrayList<>()).get(0);
        // With one camera, the last position is its card. Scrolling there binds it before its
        // views are searched.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<HomeCameraView> liveViews = MixHomeFragmentTest.findAll(cardsPage(mixHome), HomeCameraView.class, new ArrayList<>());
        // Exactly one HomeCameraView is bound, so the card found through it is this camera's.
        assertEquals(1, liveViews.size());
        // The name and the play button are looked up inside the live view's parent, the card, not
        // the whole page.
        View card = (View) liveViews.get(0).getParent();
        TextView name = card.findViewById(com.example.smarthome.R.id.tv_name);
        assertEquals(camera.getName(), name.getText().toString());
        View play = card.findViewById(com.example.smarthome.R.id.iv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        // Before play, the live view is GONE and only the play button shows.
        assertEquals(View.GONE, liveViews.get(0).getVisibility());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeCameraView live = liveViews.get(0);
        assertEquals(View.VISIBLE, live.getVisibility());
        ImageView picture = MixHomeFragmentTest.findAll(live, ImageView.class, new ArrayList<>()).get(0);
        // The connected camera's frame is drawn as a bitmap 640 pixels wide.
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(640, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        HomeProCameraBean bean = HomeProCameraListViewManager.Companion.getInstance().findCamera(camera.getDevId());
        assertTrue(bean.getDeviceWrapperBean().isPlay());
        // the play button turned into the pause button: a second tap stops the picture
        assertEquals(app.getString(com.example.smarthome.R.string.ipc_panel_button_pause), play.getContentDescription());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second tap the bean no longer plays, the live view is hidden and its picture
        // is cleared to null.
        assertFalse(bean.getDeviceWrapperBean().isPlay());
        assertEquals(View.GONE, live.getVisibility());
        assertNull(picture.getDrawable());
    }
    /**
     * Scrolls so the card at that position is bound, and idles so layout finishes, before it
     * returns the card's play button. findViewHolderForAdapterPosition gives null for an unbound
     * position, which would throw here.
     */
    private static View playOf(RecyclerView cards, int position) {
        cards.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return cards.findViewHolderForAdapterPosition(position).itemView.findViewById(com.example.smarthome.R.id.iv_play);
    }

    /** One camera card plays at a time: starting a second camera stops the first one's picture. */
    @Test
    public void startingASecondCameraStopsTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("camcard2@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean first = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        DeviceBean second = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        MixHomeFragment mixHome = MixHomeFragmentTest.openHome(app);
        RecyclerView cards = MixHomeFragmentTest.findAll(cardsPage(mixHome), RecyclerView.class, new ArrayList<>()).get(0);
        // Position 2 is the first camera's card and 3 is the second's, as the assertions below
        // rely on.
        playOf(cards, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeProCameraListViewManager list = HomeProCameraListViewManager.Companion.getInstance();
        assertTrue(list.findCamera(first.getDevId()).getDeviceWrapperBean().isPlay());

        playOf(cards, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findCamera(second.getDevId()).getDeviceWrapperBean().isPlay());
        // Starting the second camera must leave the first one's bean not playing. Its camera
        // manager must be neither previewing nor connected.
        assertFalse(list.findCamera(first.getDevId()).getDeviceWrapperBean().isPlay());
        assertFalse(list.getItemActionListener().getCameraManager(first.getDevId()).isPreview());
        assertFalse(list.getItemActionListener().getCameraManager(first.getDevId()).isConnect());
    }
    /** An offline camera's card says so and offers no play button. */
    @Test
    public void offlineCameraCardShowsItsStatusWithoutPlay() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("camcard3@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean camera = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        // The camera is marked offline before announceLogin, so the card is drawn with the offline
        // state from the start.
        StandInCloud.get().device(camera.getDevId()).isOnline = false;
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        MixHomeFragment mixHome = MixHomeFragmentTest.openHome(app);
        RecyclerView cards = MixHomeFragmentTest.findAll(cardsPage(mixHome), RecyclerView.class, new ArrayList<>()).get(0);
        View play = playOf(cards, 2);
        View card = cards.findViewHolderForAdapterPosition(2).itemView;
        TextView status = card.findViewById(com.example.smarthome.R.id.camera_status_text);
        // Visibility is checked on the status text's parent, the container that holds it.
        assertEquals(View.VISIBLE, ((View) status.getParent()).getVisibility());
        assertEquals(app.getString(com.example.smarthome.R.string.camera_offline), status.getText().toString());
        // An offline camera's card shows no play button.
        assertEquals(View.GONE, play.getVisibility());
    }
}
