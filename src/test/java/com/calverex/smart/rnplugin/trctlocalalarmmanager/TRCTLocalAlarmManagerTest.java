/*
 * Robolectric tests for the React Native local alarm module: adding, firing, listing and deleting
 * alarms grouped by a business id. Each test gets a fresh module, alarm manager and answers list,
 * because JUnit builds a new instance for each test. Alarms go in through add, which records each
 * callback outcome in order in answers, and are read back through alarmsOfBiz, which returns the
 * JSON that setAllAlarm hands to its success callback. ShadowAlarmManager's exact-alarm switch is
 * set at the start of each test, because it decides whether adding succeeds.
 */
package com.calverex.smart.rnplugin.trctlocalalarmmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.bean.AlarmBean;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.event.EventOfAlarm;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** A panel's local alarms: armed at their time, told back when they go off, refused without the exact alarm permission. */
@RunWith(RobolectricTestRunner.class)
public class TRCTLocalAlarmManagerTest {
    /**
     * Each test's module, alarm manager and answers list come from the same application instance,
     * so the shadowed alarm manager shows exactly what the module scheduled.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);
    private final TRCTLocalAlarmManager module = new TRCTLocalAlarmManager(new ReactApplicationContext(app));
    private final List<String> answers = new ArrayList<>();

    /**
     * Builds the map the JS side would send. notifyTime goes in as a double, as JS numbers arrive,
     * and isPause set to 1 keeps the alarm stored but unarmed.
     */
    private static JavaOnlyMap alarm(String id, String bizId, long at, int pause) {
        JavaOnlyMap map = new JavaOnlyMap();
        map.putString("id", id);
        map.putString("bizId", bizId);
        map.putString("name", "Feed the cat");
        map.putString("content", "Kitchen");
        map.putDouble("notifyTime", at);
        map.putInt("isPush", 1);
        map.putInt("isPause", pause);
        return map;
    }

    private void add(JavaOnlyMap alarm) {
        // The error callback's first argument, if there is one, is appended, so a refusal reads as
        // "error no permission".
        module.addAlarm(alarm, args -> answers.add("ok"), args -> answers.add("error " + (args.length > 0 ? args[0] : "")));
    }

    @Test
    public void addedAlarmGoesOffOnTheBusAndAsNotification() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        long at = System.currentTimeMillis() + 60_000;
        add(alarm("a1", "biz", at, 0));
        assertEquals("ok", answers.get(0));

        // The trigger time must match notifyTime to the millisecond, which shows the value was
        // kept exact through the double.
        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(at, armed.getTriggerAtMs());
        shadowOf(alarms).fireAlarm(armed);
        // Firing only queues the delivery; idling the main looper runs the receiver that posts to
        // the bus and shows the notification.
        shadowOf(Looper.getMainLooper()).idle();

        // The bus keeps the last event as its LiveData value, so the fired alarm can be read after
        // the fact.
        AlarmBean fired = ThingLiveBus.of(EventOfAlarm.class).liveData().getValue();
        assertEquals("a1", fired.getId());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Feed the cat", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Gone off, it is forgotten.
        assertNull(module.getName(), alarmsOfBiz("biz"));
    }

    @Test
    public void refusesWithoutExactAlarmPermission() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        add(alarm("a1", "biz", System.currentTimeMillis() + 60_000, 0));
        assertEquals("error no permission", answers.get(0));
        // A refused alarm leaves nothing scheduled at all.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void setAllAlarmAnswersTheBusinessAlarmsAndDeleteForgets() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        long at = System.currentTimeMillis() + 60_000;
        add(alarm("a1", "biz", at, 0));
        add(alarm("a2", "biz", at + 1000, 1));
        add(alarm("b1", "other", at, 0));
        // The paused one is kept but not armed.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        // The listing for "biz" holds both a1 and a2, paused or not, and none of "other".
        List<AlarmBean> kept = JSON.parseArray(alarmsOfBiz("biz"), AlarmBean.class);
        assertEquals(2, kept.size());
        assertTrue(kept.stream().allMatch(a -> "biz".equals(a.getBizId())));

        module.deleteAlarm("b1", args -> answers.add("deleted"), args -> answers.add("error"));
        // With b1 gone, "other" has no alarms left, so the listing answers null, and only a1 stays
        // scheduled.
        assertNull(alarmsOfBiz("other"));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    private String alarmsOfBiz(String bizId) {
        // A one-element array lets the lambdas write a result that this method can return. The
        // result is read right after the call, so it is valid only if the module answers
        // synchronously; a failure answer leaves it null.
        String[] answer = {null};
        module.setAllAlarm(bizId, "channel", args -> answer[0] = (String) args[0], args -> answer[0] = null);
        return answer[0];
    }
}
