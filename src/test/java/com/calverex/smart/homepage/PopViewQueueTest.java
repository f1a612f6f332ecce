package com.calverex.smart.homepage;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.home.AbsPopViewService;
import com.calverex.smart.home.BasePopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class PopViewQueueTest {

    private final List<String> shown = new ArrayList<>();

    private BasePopView pop(String tag, int priority, boolean[] canShow) {
        return new BasePopView(priority) {
            @Override
            public void showView() {
                shown.add(tag);
            }

            @Override
            public String tag() {
                return tag;
            }

            @Override
            public boolean isCanShow() {
                return canShow[0];
            }
        };
    }

    /**
     * The home's pop-ups (ads, scan results, permission asks) show one at a time: a new one waits
     * while another shows, the next is the highest-priority waiting one that can show, one that
     * can't stays queued, and the home page's end drops the queue.
     */
    @Test
    public void popUpsShowOneAtATimeByPriority() {
        AbsPopViewService service = (AbsPopViewService) ServiceLocator.findService(AbsPopViewService.class.getName());
        service.onDestroy(); // the service lives as long as the process: drop what an earlier test's home page left showing
        boolean[] yes = {true};
        boolean[] notYet = {false};
        BasePopView permission = pop("permission", 196608, yes);
        BasePopView ad = pop("ad", 262144, yes);
        BasePopView scan = pop("scan", 327680, notYet);
        service.addPopView(permission);
        service.addPopView(ad);
        service.addPopView(scan);
        assertEquals(List.of("permission"), shown);

        permission.hideView();
        assertEquals(List.of("permission", "ad"), shown);

        notYet[0] = true;
        ad.hideView();
        assertEquals(List.of("permission", "ad", "scan"), shown);

        scan.hideView();
        BasePopView first = pop("first", 1, yes);
        service.addPopView(first);
        service.addPopView(pop("waiting", 2, yes));
        service.onDestroy();
        first.hideView();
        assertEquals(List.of("permission", "ad", "scan", "first"), shown);
    }
}
