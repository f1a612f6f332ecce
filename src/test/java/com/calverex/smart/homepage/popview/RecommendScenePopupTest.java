package com.calverex.smart.homepage.popview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calverex.smart.homepage.popview.api.PopViewParam;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.scene.business.interfaces.ILoadDataListener;
import com.calverex.smart.scene.business.service.SceneRecommendService;
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.HomePageHelper;
import unnamed.Router;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class RecommendScenePopupTest {

    /** The scene part's recommendation service, whose page is a plain activity here. */
    public static final class Recommendations extends SceneRecommendService {
        int asked;

        @Override
        public void showRecommendDialog(Activity activity, String devId, ILoadDataListener callback) {
        }

        @Override
        public void openRecommendScene(Activity activity, Object resultLauncher,
                                       DeviceRecommendScene.RecommendSceneData data, String rtId, String source) {
        }

        @Override
        public String recommendActivityName() {
            asked++;
            return Activity.class.getName();
        }
    }

    private final int[] dialogShown = {0};

    private Recommendations register() throws Exception {
        Field field = ServiceManager.class.getDeclaredField("services");
        field.setAccessible(true);
        Recommendations service = new Recommendations();
        ((Map<String, Object>) field.get(ServiceManager.getInstance())).put(SceneRecommendService.class.getName(), service);
        return service;
    }

    private Fragment homeTab() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("popups@example.com");
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return HomePageHelper.getTabController().getFragments().get(0);
    }

    @After
    public void clearQueue() {
        PopViewManager.getInstance().release();
    }

    /**
     * From the started home, a scene recommendation joins the home's pop-up queue (here behind a
     * guide that can't show yet) and shows its dialog at once when nothing else shows; the queue
     * counts it as showing while the recommendation's page is open and drops it when that page
     * finishes.
     */
    @Test
    public void recommendationShowsAndLeavesTheQueueWithItsPage() throws Exception {
        register();
        Fragment tab = homeTab();
        PopViewManager.getInstance().add(new PopViewParam.Builder().dialog(new ActivityPopupView(tab, "guide", false) {
            @Override
            public boolean isCanShow() {
                return false;
            }
        }).priority(1).build());

        HomePopupManagerKt.showDeviceRecommendationDialog(tab, () -> dialogShown[0]++);
        assertEquals(1, dialogShown[0]);
        assertNull(PopViewManager.getInstance().getShowingDialog());

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create();
        assertTrue(PopViewManager.getInstance().getShowingDialog().getPopView() instanceof RecommendScenePopupView);

        page.get().finish();
        page.pause();
        assertNull(PopViewManager.getInstance().getShowingDialog());
    }

    /**
     * A recommendation gives way to a scan result that already shows: it stays queued and its
     * dialog is not shown. Without a dialog nothing is queued and the service is not asked.
     */
    @Test
    public void recommendationWaitsBehindAShowingScanResult() throws Exception {
        Recommendations service = register();
        Fragment tab = homeTab();

        HomePopupManagerKt.showDeviceRecommendationDialog(tab, null);
        assertEquals(0, service.asked);

        PopViewParam scan = new PopViewParam.Builder().dialog(new ScanResponsePopupView(tab, true)).priority(4096).build();
        PopViewManager.getInstance().add(scan);
        scan.setShowing(true);

        HomePopupManagerKt.showDeviceRecommendationDialog(tab, () -> dialogShown[0]++);
        assertEquals(1, service.asked);
        assertEquals(0, dialogShown[0]);
        assertTrue(PopViewManager.getInstance().getShowingDialog().getPopView() instanceof ScanResponsePopupView);
    }
}
