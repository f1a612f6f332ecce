/*
 * Runs light scenes against StandInCloud and checks their effects. Scenes are built in
 * StandInLightScenes from lightOn actions. They are then run by three routes: the room card's
 * LightSwitchClickListener, the plug service, or the execute service on a detail bean, with the
 * services taken from ServiceLocator. Each test drains the main looper before reading the device
 * dps. Callbacks write into small arrays so their outcome can be asserted after the looper drains.
 * One test swaps the RxJava I/O scheduler for trampoline and resets it in a finally block, because
 * that plugin state is global.
 */
package com.calverex.smart.light.scene.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.smart.home.adv.card.LightSwitchClickListener;
import com.calverex.smart.light.scene.api.AbsLightSceneDataService;
import com.calverex.smart.light.scene.api.AbsLightSceneExecuteService;
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.callback.ILightExecuteCallback;
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback;
import com.calverex.smart.light.scene.plug.api.AbsLightScenePlugService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInLightScenes;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import unnamed.HomeContextUtils;
import unnamed.ServiceLocator;

/** Light scenes: a room's light switch runs its scene on the lights, an offline light fails the run; a scene's detail kept on the phone runs there. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneRunTest {

    /**
     * Builds one "lightDevice" action for devId that turns the light on at the given brightness.
     * The properties go into a LinkedHashMap, which keeps switch_led ahead of bright_value in
     * insertion order.
     */
    private static ThingLightSceneActionBean lightOn(String devId, int bright) {
        ThingLightSceneActionBean action = new ThingLightSceneActionBean();
        action.setActionExecutor("lightDevice");
        action.setEntityId(devId);
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("switch_led", true);
        dps.put("bright_value", bright);
        action.setExecutorProperty(dps);
        return action;
    }

    @Test
    public void roomLightSwitchRunsItsSceneOnTheLight() {
        DeviceBean light = TestSession.signInWithDevice("light@example.com", StandInDevice.Kind.LIGHT);
        long homeId = HomeContextUtils.getCurrentHomeId();
        ThingLightSceneBean scene = StandInLightScenes.create(homeId, "Evening", 0, "", "",
                Arrays.asList(lightOn(light.getDevId(), 300)), 0);

        // A bare View on the application context is passed as the clicked view. Only the scene
        // code given to the listener decides what runs.
        new LightSwitchClickListener(scene.getCode()).onClick(new View(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();

        // The run is expected to map switch_led to dp "20" and bright_value to dp "22", so here
        // those dps read true and 300.
        Map<String, Object> dps = StandInCloud.get().device(light.getDevId()).dps;
        assertEquals(true, dps.get("20"));
        assertEquals(300, dps.get("22"));
    }

    @Test
    public void anOfflineLightFailsTheRun() {
        DeviceBean light = TestSession.signInWithDevice("offline@example.com", StandInDevice.Kind.LIGHT);
        ThingLightSceneBean scene = StandInLightScenes.create(HomeContextUtils.getCurrentHomeId(), "Night", 0, "", "",
                Arrays.asList(lightOn(light.getDevId(), 100)), 0);
        // The light goes offline only after the scene exists, so creating the scene succeeds and
        // only the run sees the light offline.
        StandInCloud.get().device(light.getDevId()).isOnline = false;
        // A one-slot array lets the anonymous callback hand its result back to the test. "none"
        // marks success, and any other value is the failure code.
        String[] failure = new String[1];
        AbsLightScenePlugService plugin = (AbsLightScenePlugService) ServiceLocator.findService(AbsLightScenePlugService.class.getName());
        plugin.executeScene(RuntimeEnvironment.getApplication(), scene.getCode(), new ILightExecuteCallback() {
            @Override
            public void onSuccess() {
                failure[0] = "none";
            }

            @Override
            public void onFailure(String code, String msg) {
                failure[0] = code;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("DEVICE_OFFLINE", failure[0]);
        // dp "20" still reads false, so the failed run did not switch the offline light on.
        assertEquals(false, StandInCloud.get().device(light.getDevId()).dps.get("20"));
    }

    @Test
    public void aFetchedDetailIsKeptOnThePhoneAndRunsThere() {
        DeviceBean light = TestSession.signInWithDevice("kept@example.com", StandInDevice.Kind.LIGHT);
        long homeId = HomeContextUtils.getCurrentHomeId();
        // This action names a device id that no device has, so a later run from the phone cannot
        // complete every action.
        ThingLightSceneActionBean gone = lightOn("no-such-device", 500);
        ThingLightSceneBean scene = StandInLightScenes.create(homeId, "Reading", 0, "", "",
                Arrays.asList(lightOn(light.getDevId(), 700), gone), 0);
        AbsLightSceneDataService data = (AbsLightSceneDataService) ServiceLocator.findService(AbsLightSceneDataService.class.getName());
        // Slot 0 takes the known scene's result and slot 1 the unknown code's result.
        Object[] got = new Object[2];
        // the phone's copy is written and read on the I/O scheduler: run that work in place
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            // Fetches the detail from the cloud; per the test's name, this also keeps a copy on
            // the phone.
            data.getSceneDetail(homeId, scene.getCode(), callback(got, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Reading", ((LightSceneDetailBean) got[0]).getName());

            // read back from the phone; an unknown code gives none
            got[0] = null;
            data.loadSceneDetail(scene.getCode(), callback(got, 0));
            // Writes to slot 1, so the unknown code's answer stays apart from slot 0. A failure
            // would store its code string there, so the later assertNull requires a success that
            // carries no detail.
            data.loadSceneDetail("unknown", callback(got, 1));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resetting in finally means a failed assertion cannot leave trampoline installed for
            // later tests.
            RxJavaPlugins.reset();
        }
        LightSceneDetailBean kept = (LightSceneDetailBean) got[0];
        // The copy read back from the phone must carry the same id as the scene created in the
        // cloud.
        assertEquals(scene.getId(), kept.getId());
        assertNull(got[1]);

        // run from the phone: the light takes its action; the missing device makes the run fail
        String[] failure = new String[1];
        AbsLightSceneExecuteService execute = (AbsLightSceneExecuteService) ServiceLocator.findService(AbsLightSceneExecuteService.class.getName());
        execute.executeSceneDetail(kept, homeId, new ILightExecuteCallback() {
            @Override
            public void onSuccess() {
                failure[0] = "none";
            }

            @Override
            public void onFailure(String code, String msg) {
                failure[0] = code;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The good action still sets dp "22" to 700, yet the missing device makes the run as a
        // whole report EXECUTE_FAILED.
        assertEquals(700, StandInCloud.get().device(light.getDevId()).dps.get("22"));
        assertEquals("EXECUTE_FAILED", failure[0]);
        // Confirms the session gave a real home, so the earlier steps did not run against home 0.
        assertNotEquals(0, homeId);
    }

    @Test
    public void twoPhoneRunsStartedTogetherBothEnd() {
        DeviceBean light = TestSession.signInWithDevice("twice@example.com", StandInDevice.Kind.LIGHT);
        // This detail is built directly, not fetched, and has only its actions set.
        LightSceneDetailBean detail = new LightSceneDetailBean();
        detail.setActions(Arrays.asList(lightOn(light.getDevId(), 400)));
        String[] ended = new String[2];
        AbsLightSceneExecuteService execute = (AbsLightSceneExecuteService) ServiceLocator.findService(AbsLightSceneExecuteService.class.getName());
        // Both runs start before the looper is drained, so they are in flight together. Each
        // callback records into its own slot.
        execute.executeSceneDetail(detail, HomeContextUtils.getCurrentHomeId(), ran(ended, 0));
        execute.executeSceneDetail(detail, HomeContextUtils.getCurrentHomeId(), ran(ended, 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("none", ended[0]);
        assertEquals("none", ended[1]);
    }

    /**
     * Returns a callback that records "none" on success, or the failure code, into slot at of
     * into.
     */
    private static ILightExecuteCallback ran(String[] into, int at) {
        return new ILightExecuteCallback() {
            @Override
            public void onSuccess() {
                into[at] = "none";
            }

            @Override
            public void onFailure(String code, String msg) {
                into[at] = code;
            }
        };
    }

    /**
     * Like ran, but for data callbacks: the result or the failure code goes into the same slot. A
     * String in a slot that should hold a bean therefore means failure.
     */
    private static <T> ILightSceneCallback<T> callback(Object[] into, int at) {
        return new ILightSceneCallback<T>() {
            @Override
            public void onSuccess(T result) {
                into[at] = result;
            }

            @Override
            public void onFailure(String code, String msg) {
                into[at] = code;
            }
        };
    }
}
