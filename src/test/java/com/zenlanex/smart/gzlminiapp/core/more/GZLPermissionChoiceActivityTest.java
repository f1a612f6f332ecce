/*
 * Opens the permission choice page for one scope of mini app app1 and drives it through
 * PermissionStateManager. A stored 0 shows the granted check, and tapping the denied row stores -1
 * and moves the check. Tapping granted on a scope with no stored state stores nothing.
 */
package com.zenlanex.smart.gzlminiapp.core.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenlanex.smart.gzlminiapp.R;
import com.zenlanex.smart.gzlminiapp.core.compliance.permission.PermissionStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission choice page shows a scope's stored state and stores the user's choice, for scopes the mini app holds only. */
@RunWith(RobolectricTestRunner.class)
public class GZLPermissionChoiceActivityTest {

    private static Activity open(String scope) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GZLPermissionChoiceActivity.class)
                .putExtra("miniAppId", "app1").putExtra("scopeName", scope);
        return Robolectric.buildActivity(GZLPermissionChoiceActivity.class, intent).setup().get();
    }

    @Test
    public void choosingNotAgreeStoresTheRefusal() {
        PermissionStateManager states = PermissionStateManager.get();
        // Stored before the page opens, since the assertions expect the page to show this state as
        // soon as it is set up.
        states.setState("scope.userLocation", 0, "app1");

        Activity page = open("scope.userLocation");
        assertEquals(View.VISIBLE, page.findViewById(R.id.miniapp_iv_granted_check).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.miniapp_iv_denied_check).getVisibility());

        page.findViewById(R.id.miniapp_ll_denied).performClick();
        assertEquals(-1, states.getState("scope.userLocation", "app1"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.miniapp_iv_denied_check).getVisibility());

        // scope.camera was never stored for app1, so the tap must not create an entry.
        Activity other = open("scope.camera");
        other.findViewById(R.id.miniapp_ll_granted).performClick();
        assertFalse(states.contains("scope.camera", "app1"));
    }
}
