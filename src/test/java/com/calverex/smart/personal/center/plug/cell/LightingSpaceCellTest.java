/*
 * Checks that LightingSpaceCell stops asking its container for refreshes once it is destroyed. The
 * test creates two homes, announces the login, and uses the family service's updateHomeName as the
 * family change, counting refresh requests through the container control before and after the
 * cell's destruction.
 */
package com.calverex.smart.personal.center.plug.cell;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class LightingSpaceCellTest {

    /**
     * Once the personal center is left and its lighting cell destroyed, a switch to another family
     * no longer asks the old list to refresh that cell.
     */
    @Test
    public void destroyedCellIsNotRefreshedOnAFamilySwitch() {
        TestSession.signIn("lighting@example.com");
        HomeBean first = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        HomeBean second = StandInCloud.get().createHome("Cabin", 0, 0, "", Collections.singletonList("Porch"));
        // The login is announced after both homes exist, so the family service sees both.
        TestSession.announceLogin();
        AbsFamilyService family = ServiceLocator.getService(AbsFamilyService.class);
        // Makes the first home current before the cell is created.
        family.updateHomeName(first.getHomeId(), first.getName());
        AtomicInteger refreshes = new AtomicInteger();
        LightingSpaceCell cell = new LightingSpaceCell();
        // Every refresh the cell asks of its container adds one to the counter.
        cell.setContainerControl(updated -> refreshes.incrementAndGet());
        cell.onCreate(RuntimeEnvironment.getApplication());
        cell.onDestroy();
        // The baseline is taken after destroy, not assumed to be zero, because creating the cell
        // may already request refreshes.
        int afterDestroy = refreshes.get();

        family.updateHomeName(second.getHomeId(), second.getName());

        // An unchanged count means the change of family after destroy reached no listener left
        // behind by the cell.
        assertEquals(afterDestroy, refreshes.get());
    }
}
