/*
 * Robolectric tests cover the alarm platform settings page, which is driven by skill configs
 * written straight into SkillConfigHolder's shared skill map. Each test puts one config under a
 * skill key, opens the page through VasSettingService.openAlarm, and clears the map in finally so
 * no skill carries over to later tests in the same process. The skill key decides the page's
 * wording: the NL monitoring key gives "Home hosting", and the station key gives "Monitoring
 * service" titles. cloudMonitorState reads the monitoring state straight from the cloud, so the
 * hosting switch is checked against stored state and not only against its own checked flag.
 */
package com.calverex.security.vas.setting.alarm_platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calverex.security.vas.setting.alarm_platform.policy.AlarmPlatformServicePolicyActivity;
import com.calverex.security.vas.setting.api.VasSettingService;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import com.calverex.security.vas.setting.alarm_platform.password.ChangePasswordPreActivity;

import unnamed.HomeContextUtils;
import unnamed.SkillConditionBean;
import unnamed.ServiceLocator;
import unnamed.SkillConfigBean;
import unnamed.SkillConfigHolder;
import unnamed.SubConfigurationBean;

@RunWith(RobolectricTestRunner.class)
public class AlarmPlatformSettingActivityTest {

    /**
     * Issues the state query for the current home and returns the "state" field from the reply.
     */
    private static int cloudMonitorState() {
        // A one-element array gives the anonymous listener a slot it can write; the -1 stays only
        // if no success callback has run by the time of the return.
        int[] state = {-1};
        ApiParams params = new ApiParams("thing.m.security.mc.service.state.get", "1.0");
        params.putPostData("homeId", HomeContextUtils.getCurrentHomeId());
        new Business().asyncRequest(params, JSONObject.class, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse r, JSONObject o, String api) {
                // A refused query throws, so the test fails at the read instead of seeing -1.
                throw new AssertionError(r.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse r, JSONObject o, String api) {
                state[0] = o.getIntValue("state");
            }
        });
        // Idling the main looper is what lets the listener run before state[0] is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return state[0];
    }

    /**
     * Builds a sub-configuration row from its name and router only; rows with no route take a null
     * router.
     */
    private static SubConfigurationBean row(String name, String router) {
        SubConfigurationBean row = new SubConfigurationBean();
        row.setConfigName(name);
        row.setRouter(router);
        return row;
    }

    /**
     * The alarm platform page of a home with the NL monitoring skill shows its config's rows (the required site row
     * starred), its switch turns the monitoring service on in the cloud, and its agreement row opens the agreement.
     */
    @Test
    public void openAlarmShowsTheMonitoringSkillAndSwitchesIt() throws InterruptedException {
        TestSession.signInWithDevice("alarmplatform@example.com", StandInDevice.Kind.SENSOR);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SkillConfigBean config = new SkillConfigBean();
        config.setConfigName("nl_settings");
        // Three rows: the location row with its route, an unknown row, and the protocol row. The
        // page shows the location row as the starred "*Site information" and uses the protocol row
        // for the agreement.
        config.setSubConfigurations(Arrays.asList(row("nl_mc_location", "nl_location"), row("other", null), row("nl_mc_protocol", null)));
        // Placing the config under this key makes the page treat the home as having the NL
        // monitoring skill.
        SkillConfigHolder.INSTANCE.getCurrentSkills().put("PROFESSIONAL_MONITORING_NL_SERVICE", Collections.singletonList(config));
        try {
            ((VasSettingService) ServiceLocator.findService(VasSettingService.class.getName())).openAlarm(launcher);
            AlarmPlatformSettingActivity page = TestSession.nextPage(AlarmPlatformSettingActivity.class);
            assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Home hosting"));
            assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "*Site information"));
            SwitchButton service = page.findViewById(R.id.security_hosting_switch);
            // The service starts in cloud state 0, with the switch unchecked to match.
            assertEquals(0, cloudMonitorState());
            assertFalse(service.isChecked());

            // The click sends the change asynchronously; waitFor keeps calling cloudMonitorState,
            // which idles the looper on each call, until the cloud reports 2.
            service.performClick();
            TestSession.waitFor(() -> cloudMonitorState() == 2);
            assertEquals(2, cloudMonitorState());
            assertTrue(((SwitchButton) page.findViewById(R.id.security_hosting_switch)).isChecked());

            // The agreement row comes from the protocol row; nextPage checks that the row started
            // the policy page.
            TestSession.tapRow(page, "Service agreement");
            TestSession.nextPage(AlarmPlatformServicePolicyActivity.class);
        } finally {
            // Clearing the shared map even when an assertion fails keeps this skill from reaching
            // other tests.
            SkillConfigHolder.INSTANCE.getCurrentSkills().clear();
        }
    }

    /**
     * The station skill's page titles its switch and agreement as the station's, and its security code row opens its
     * route with the code's length from the row's condition.
     */
    @Test
    public void stationSkillsSecurityCodeRowPassesTheCodesLength() {
        TestSession.signInWithDevice("alarmstation@example.com", StandInDevice.Kind.SENSOR);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The security code row's condition carries the same key as the row and the value "6"; the
        // page passes that value on as the route's "length" extra.
        SubConfigurationBean code = row("security_code", "securityChangeCodePre");
        SkillConditionBean length = new SkillConditionBean();
        length.setKey("security_code");
        length.setValue("6");
        code.setConditions(Collections.singletonList(length));
        SkillConfigBean config = new SkillConfigBean();
        config.setConfigName("station_settings");
        config.setSubConfigurations(Arrays.asList(code, row("homesecurity_mc_protocol", null)));
        // Under the station key, the same page uses its station wording, checked below.
        SkillConfigHolder.INSTANCE.getCurrentSkills().put("PROFESSIONAL_MONITORING_STATION_SERVICE", Collections.singletonList(config));
        try {
            ((VasSettingService) ServiceLocator.findService(VasSettingService.class.getName())).openAlarm(launcher);
            AlarmPlatformSettingActivity page = TestSession.nextPage(AlarmPlatformSettingActivity.class);
            assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Monitoring service"));
            assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Monitoring service agreement"));

            // The starred title shows that the security code row is displayed as required.
            TestSession.tapRow(page, "*Security code");
            ChangePasswordPreActivity next = TestSession.nextPage(ChangePasswordPreActivity.class);
            // The extra arrives as the string "6", not as an int.
            assertEquals("6", next.getIntent().getStringExtra("length"));
        } finally {
            // Clears the station skill so it does not reach later tests.
            SkillConfigHolder.INSTANCE.getCurrentSkills().clear();
        }
    }
}
