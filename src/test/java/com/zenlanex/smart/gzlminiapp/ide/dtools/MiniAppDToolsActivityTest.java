/*
 * Saves developer-tools data as a JSON string through the debug helper, then builds the activity
 * and checks the indicators right after setup. The data must be saved before buildActivity,
 * because nothing else loads it before the checks. The test then opens the settings dialog from
 * the page, finds it in the fragment manager by its tag and clicks a choice in it. Last, it checks
 * that the host page's status image has come on.
 */
package com.zenlanex.smart.gzlminiapp.ide.dtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.example.smarthome.R;
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsData;
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsPreChangeData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MiniAppDebugHelper;

/** The developer tools' list marks the stored settings that are on and opens each tool's page; a setting changed there marks its row. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppDToolsActivityTest {

    @Test
    public void marksStoredSettingsAndOpensTheSettingsPage() {
        DToolsData data = new DToolsData();
        ArrayList<DToolsPreChangeData> list = new ArrayList<>();
        // One pre-change entry with its flag set to true; the pre-change indicator is expected to
        // show because of it.
        list.add(new DToolsPreChangeData("app1", "Garden", true));
        data.setPreChangeListData(list);
        data.setJssdkVersion("1.2.0");
        MiniAppDebugHelper.INSTANCE.saveDToolsData(JSON.toJSONString(data));

        MiniAppDToolsActivity page = Robolectric.buildActivity(MiniAppDToolsActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.dtools_pre_change_indicator).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dtools_title_indicator).getVisibility());
        // The secondary title indicator and the status image start hidden. The status image is
        // what the later click in the settings dialog turns on.
        assertEquals(View.GONE, page.findViewById(R.id.dtools_secondary_title_indicator).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.dtools_status_image).getVisibility());

        page.findViewById(R.id.dtools_setting_entry).performClick();
        // Runs the queued main-looper work so that the dialog fragment's transaction commits
        // before the fragment is looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment settings = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DToolsSettingFragment");
        assertNotNull(settings);
        settings.getDialog().findViewById(R.id.radio_bool_true).performClick();
        // Lets the chosen value reach the host page before its status image is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.dtools_status_image).getVisibility());
    }
}
