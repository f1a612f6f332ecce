/*
 * Checks that the home's pop-up queue shows by priority: a low pop-up queued and shown, then a
 * higher one that crowds it out, then the low one shown again once the higher one is closed. Each
 * Pop writes every show and dismiss into one shared log and then calls the listener the service
 * gave it, so the log records the exact order in which the service drove both pop-ups.
 */
package com.calverex.smart.homepage.popview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calverex.smart.homepage.popview.api.AbsHomePopViewService;
import com.calverex.smart.homepage.popview.api.IPopView;
import com.calverex.smart.homepage.popview.api.OnPopViewDismissListener;
import com.calverex.smart.homepage.popview.api.OnPopViewShowListener;
import com.calverex.smart.homepage.popview.api.PopViewParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomePopViewTest {

    /** A pop-up that records what the queue asks of it. */
    private static final class Pop implements IPopView {
        final String name;
        /**
         * Shared by both pop-ups, so their entries interleave in the real call order.
         */
        final List<String> log;
        /**
         * Set by the service before it shows the pop-up; show and dismiss call these listeners
         * without a null check.
         */
        OnPopViewShowListener onShow;
        OnPopViewDismissListener onDismiss;

        Pop(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void show() {
            // Logged before the callback, so this entry comes before anything the service does in
            // answer, such as a later show.
            log.add("show " + name);
            onShow.onShow();
        }

        @Override
        public boolean isCanShow() {
            // Always true, so the pop-up's own check never holds either one back from the queue.
            return true;
        }

        @Override
        public void dismiss(boolean isCrowdOut) {
            log.add("dismiss " + name);
            // The crowd-out flag is passed on unchanged, so the service can tell being put aside
            // from being closed.
            onDismiss.onDismiss(isCrowdOut);
        }

        @Override
        public void setOnDismissListener(OnPopViewDismissListener listener) {
            onDismiss = listener;
        }

        @Override
        public void setOnShowListener(OnPopViewShowListener listener) {
            onShow = listener;
        }
    }

    /**
     * The home's pop-up queue shows the highest priority first: a higher one that crowds out the
     * showing one puts it aside, and it shows again once the higher one is closed.
     */
    @Test
    public void higherPopUpCrowdsOutAndTheOtherReturns() {
        AbsHomePopViewService service =
                (AbsHomePopViewService) ServiceLocator.findService(AbsHomePopViewService.class.getName());
        List<String> log = new ArrayList<>();
        Pop guide = new Pop("guide", log);
        Pop ad = new Pop("ad", log);
        PopViewParam low = new PopViewParam.Builder().dialog(guide).priority(1).build();
        // Only this pop-up crowds out others, and its priority of 10 is above the guide's 1.
        PopViewParam high = new PopViewParam.Builder().dialog(ad).priority(10).crowdOutOtherView(true).build();

        service.add(low);
        service.show();
        assertSame(low, service.getCurrentPopView());
        service.show(high);
        assertSame(high, service.getCurrentPopView());
        // Closed by the pop-up itself, not through the service; the dismiss listener is what makes
        // the queue bring the guide back.
        ad.dismiss(false);
        assertSame(low, service.getCurrentPopView());
        // Trace: the guide is shown from the queue; the ad is shown before the guide is put aside;
        // the ad is closed, and the guide is shown again.
        assertEquals("[show guide, show ad, dismiss guide, dismiss ad, show guide]", log.toString());
        // Empties the located service's queue, so these pop-ups do not stay queued after the test.
        service.clear();
    }
}
