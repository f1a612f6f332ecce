/*
 * Starts the preview with the mini app id, the widget path and the mini app info JSON as extras.
 * It then drives the preview by posting events on the live bus: first a hot reload, then an IDE
 * close. The main looper is advanced after each post so the activity can react. The container's
 * first child is kept so that the rebuilt card can be told apart by identity.
 */
package com.zenlanex.smart.gzlminiapp.widget.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calverex.android.eventbus.ThingLiveBus;
import com.example.smarthome.R;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugHotReloadEvent;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugHotReloadModel;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugIdeCloseEvent;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugIdeCloseModel;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The IDE's widget preview shows the widget's card, rebuilds it a second after a hot reload, and asks to exit once the IDE closes. */
@RunWith(RobolectricTestRunner.class)
public class MiniWidgetActivityTest {

    @Test
    public void previewRebuildsOnHotReloadAndAsksToExitWhenTheIdeCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniWidgetActivity.class)
                .putExtra("miniAppId", "app1").putExtra("path", "widgets/temp")
                .putExtra("miniAppInfo", "{\"miniProgramId\":\"app1\",\"widgetInfoVO\":{\"codeDownloadUrl\":\"http://ide/1.zip\"}}");
        MiniWidgetActivity page = Robolectric.buildActivity(MiniWidgetActivity.class, intent).setup().get();
        LinearLayout container = page.findViewById(R.id.miniapp_widget_container);
        View card = container.getChildAt(0);
        // The card's text is expected to be the mini app id and the path joined by a slash.
        assertEquals("app1/widgets/temp", ((TextView) card).getText().toString());

        ThingLiveBus.of(IDEDebugHotReloadEvent.class).hotReload().setValue(new IDEDebugHotReloadModel("http://ide/2.zip"));
        // Advancing the looper by 1000 ms runs the delayed rebuild. Afterwards the container must
        // hold exactly one new card, so the old card is replaced and not left beside it.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, container.getChildCount());
        assertNotSame(card, container.getChildAt(0));

        ThingLiveBus.of(IDEDebugIdeCloseEvent.class).ideClose().setValue(new IDEDebugIdeCloseModel());
        ShadowLooper.idleMainLooper();
        // The close event must leave an AlertDialog showing rather than close the page straight
        // away.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
