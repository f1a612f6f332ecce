/*
 * Exercises the pre-authorization page, which gets its starting state from a
 * PrivacyAuthorizationBean in the "auth_data" extra, passed either through a router bundle or
 * through an intent built by hand. The list is laid out at a fixed size so adapter positions 1 and
 * 2 have view holders; position 0 is never inspected. Each test clicks the views under R.id.d in
 * those rows, lays the list out again so the rebound rows reflect the new state, and reads the
 * alpha and clickability of row 2. Submitting idles the looper, and the results are then read from
 * AuthStatusHelper.
 */
package com.calverex.smart.privacy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.R;
import com.calverex.smart.privacy.setting.ui.PrivacyAdvanceAuthActivity;
import com.calverex.smart.sdk.bean.privacy.AuthorizationType;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AuthStatusHelper;
import unnamed.Router;

/**
 * Route pre_authorization (LaunchFlow hands it the cloud's authorization state): the data-use and
 * marketing-push cards; push is offered only with data use; the choices are kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAdvanceAuthTest {

    @Test
    public void choicesAreSentAndThePageCloses() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("paula@example.com");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        Bundle data = new Bundle();
        // The bean has nothing in its statusMap; the assertions below show that row 2 starts
        // dimmed with it.
        data.putSerializable("auth_data", new PrivacyAuthorizationBean());
        // make builds the route request, withBundle attaches the bean under "auth_data", and
        // navigate starts the page.
        Router.navigate(Router.make(RuntimeEnvironment.getApplication(), "pre_authorization").withBundle(data));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyAdvanceAuthActivity.class.getName(), intent.getComponent().getClassName());

        PrivacyAdvanceAuthActivity page = Robolectric.buildActivity(PrivacyAdvanceAuthActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.auth_list);
        layOut(list);
        // Three adapter items: row 1's title must match data_authorization_title, and row 2 is the
        // one whose state depends on row 1.
        assertEquals(3, list.getAdapter().getItemCount());
        View dataCard = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.d);
        View pushCard = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.d);
        assertEquals(page.getString(R.string.data_authorization_title),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.g)).getText().toString());
        // Without data use, marketing push is dimmed and takes no clicks.
        assertEquals(0.3f, pushCard.getAlpha(), 0.001f);
        assertFalse(pushCard.isClickable());

        dataCard.performClick();
        // After the click the list is laid out again and the view under position 2 is fetched
        // anew, because the rebind may replace the holder and leave the earlier reference stale.
        layOut(list);
        pushCard = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.d);
        assertTrue(pushCard.isClickable());
        pushCard.performClick();

        // Submitting must finish the page and leave both values true in AuthStatusHelper.
        page.findViewById(R.id.auth_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertTrue(AuthStatusHelper.getDataAuth());
        assertTrue(AuthStatusHelper.getMarketingPushAuth());
    }

    @Test
    public void turningDataUseOffTakesMarketingPushAlong() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("pete@example.com");
        PrivacyAuthorizationBean given = new PrivacyAuthorizationBean();
        // With both entries true in statusMap, row 2 starts at full alpha 1.0.
        given.statusMap.put(AuthorizationType.DATA_AUTHORIZATION, true);
        given.statusMap.put(AuthorizationType.MARKETING_PUSH, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAdvanceAuthActivity.class).putExtra("auth_data", given);
        PrivacyAdvanceAuthActivity page = Robolectric.buildActivity(PrivacyAdvanceAuthActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.auth_list);
        layOut(list);
        assertEquals(1.0f, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.d).getAlpha(), 0.001f);

        // Clicking row 1 turns data use off, and after the relayout row 2 drops back to 0.3.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.d).performClick();
        layOut(list);
        assertEquals(0.3f, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.d).getAlpha(), 0.001f);

        page.findViewById(R.id.auth_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both values are false even though row 2 was never clicked, so clearing data use also
        // cleared marketing push before submit.
        assertFalse(AuthStatusHelper.getDataAuth());
        assertFalse(AuthStatusHelper.getMarketingPushAuth());
    }

    /**
     * An exact 1080 by 2400 layout pass must run before findViewHolderForAdapterPosition can
     * return a holder for a row.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }
}
