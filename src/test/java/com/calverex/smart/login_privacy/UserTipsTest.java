/*
 * Builds UserTipsActivity from an intent carrying a list with one notice under the extra "notice
 * list" and checks the text of view j0. It then clicks u0 and expects the page to finish and the
 * notice id to be stored under privacy_notice_read_ids in PreferencesUtil.
 */
package com.calverex.smart.login_privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.login.R;
import com.calverex.smart.login_privacy.activity.UserTipsActivity;
import com.calverex.smart.login_privacy.bean.NoticeMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The notice of updated terms: each notice under its title; leaving it marks them read. */
@RunWith(RobolectricTestRunner.class)
public class UserTipsTest {
    @Test
    public void noticesAreShownAndMarkedRead() {
        NoticeMsgBean notice = new NoticeMsgBean();
        notice.setNoticeId("n1");
        notice.setType(2);
        notice.setContent("We changed section 3.");
        notice.setLink("https://example.com/terms");
        ArrayList<NoticeMsgBean> notices = new ArrayList<>();
        notices.add(notice);
        // The ArrayList goes in through the Serializable overload of putExtra. The key, with its
        // space, has to match the one the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTipsActivity.class).putExtra("notice list", notices);

        UserTipsActivity page = Robolectric.buildActivity(UserTipsActivity.class, intent).setup().get();
        String text = ((TextView) page.findViewById(R.id.j0)).getText().toString();
        // The expected text is the two resource strings joined by a space, then a colon, a line
        // break and the notice content.
        assertEquals(page.getString(R.string.H) + " " + page.getString(R.string.R0) + ":\nWe changed section 3.", text);

        page.findViewById(R.id.u0).performClick();
        assertTrue(page.isFinishing());
        // With a single notice, the stored value is just its id, n1.
        assertEquals("n1", PreferencesUtil.getString("privacy_notice_read_ids"));
    }
}
