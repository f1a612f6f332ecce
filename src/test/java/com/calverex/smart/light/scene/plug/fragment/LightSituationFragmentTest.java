/*
 * Checks that the situation library pages of LightFuncSelectPanel survive an activity recreation.
 * panel sets the panel as the activity's content and attaches it to the fragment manager with a
 * proxy listener that records each chosen situation's name. show feeds it one plate with one
 * situation, then measures and lays it out. The test does this on a first activity, saves and
 * destroys it, and repeats it on a second one created from the saved state.
 */
package com.calverex.smart.light.scene.plug.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationDataBean;
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SceneDeviceItem;

/** The light function panel's situation library pages. */
@RunWith(RobolectricTestRunner.class)
public class LightSituationFragmentTest {

    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> chosen = new ArrayList<>();

    /** The panel over the page, its pages in the page's fragments; a chosen situation's name goes to [chosen]. */
    private LightFuncSelectPanel panel(FragmentActivity page) {
        LightFuncSelectPanel panel = new LightFuncSelectPanel(page, null);
        page.setContentView(panel);
        // The listener is a dynamic proxy: onSituationSelected adds the situation name from its
        // first argument, and every other call returns null.
        panel.attach(page.getSupportFragmentManager(), (LightFuncSelectPanel.PanelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LightFuncSelectPanel.PanelListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSituationSelected")) chosen.add(((ThingLightSceneSituationDataBean) args[0]).getSituationName());
                    return null;
                }));
        return panel;
    }

    private static void show(LightFuncSelectPanel panel) {
        List<ThingLightSceneSituationBean> plates = Collections.singletonList(JSON.parseObject(
                "{\"plateName\":\"Moods\",\"data\":[{\"situationId\":7,\"situationName\":\"Evening\"}]}", ThingLightSceneSituationBean.class, Feature.SupportNonPublicField));
        panel.showSituationLibrary(false, "20", plates, new SceneDeviceItem());
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring at 1080 pixels wide and at most 1920 high, then laying out at the measured
        // height, gives the pages' views real bounds before findText searches them.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 1080, panel.getMeasuredHeight());
    }

    /** After a rotation the library's page lists its plate's situations again, and a tap on one reaches the panel's listener. */
    @Test
    public void aPageRecreatedByARotationStillListsAndReports() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        show(panel(first.get()));
        Bundle state = new Bundle();
        first.saveInstanceState(state).pause().stop().destroy();

        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).create(state);
        // The new panel is attached after create(state) has restored the fragment manager's
        // fragments and before start, so the restored pages exist when the listener is handed
        // over.
        LightFuncSelectPanel panel = panel(second.get());
        second.start().restoreInstanceState(state).postCreate(state).resume().visible();
        show(panel);

        // The tap must reach the listener attached to the second panel, so chosen holds Evening
        // once.
        TestSession.findText(panel, "Evening").performClick();
        assertEquals(Collections.singletonList("Evening"), chosen);
    }
}
