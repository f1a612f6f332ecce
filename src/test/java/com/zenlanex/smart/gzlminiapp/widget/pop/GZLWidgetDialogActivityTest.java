/*
 * Builds the dialog activity from a widget address and reads the shown dialog through
 * ShadowDialog. The first test checks the dialog's placement, its page path and its registration
 * under the dialog id extra. The second test closes the dialog through the mini app manager, using
 * a plugin client whose extras carry the dialog's hash code as its id. It then repeats the same
 * call once the dialog is closed.
 */
package com.zenlanex.smart.gzlminiapp.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;

import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PluginClient;
import unnamed.WidgetDialogRegistry;

/** A widget's address opens its dialog where the address puts it, registered under the host's id; the dialog gone, the host page closes. */
@RunWith(RobolectricTestRunner.class)
public class GZLWidgetDialogActivityTest {

    @Test
    public void widgetAddressShowsItsDialogAndDismissClosesTheHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GZLWidgetDialogActivity.class)
                .putExtra("miniUrl", "godzilla://app1/pages/card?miniPosition=top")
                .putExtra("widget_dialog_id_key", 7);
        ActivityController<GZLWidgetDialogActivity> controller =
                Robolectric.buildActivity(GZLWidgetDialogActivity.class, intent).setup();

        WidgetDialog dialog = (WidgetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(dialog, WidgetDialogRegistry.get(7));
        // Masks to the vertical bits, since the window's gravity may hold horizontal flags as
        // well.
        assertEquals(Gravity.TOP, dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals("pages/card", dialog.getWidgetCard().getPagePath());

        dialog.dismiss();
        // The host finishes in response to the dismissal once the queued main-looper work runs.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
    }

    /** The dialog takes the close its widget asks for; once it is gone, it takes none. */
    @Test
    public void closedDialogTakesNoMoreCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GZLWidgetDialogActivity.class)
                .putExtra("miniUrl", "godzilla://app1/pages/card");
        Robolectric.buildActivity(GZLWidgetDialogActivity.class, intent).setup();
        WidgetDialog dialog = (WidgetDialog) ShadowDialog.getLatestDialog();
        PluginClient client = new PluginClient(dialog.getContext(), null);
        // The manager finds the dialog by this hash code. A true return means the dialog took the
        // close.
        client.getExtras().putInt("miniWidgetDialogId", dialog.hashCode());

        assertTrue(MiniAppManager.getInstance().interceptClose(client));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // With the dialog gone, the same client's close is no longer taken, and the call returns
        // false.
        assertFalse(MiniAppManager.getInstance().interceptClose(client));
    }
}
