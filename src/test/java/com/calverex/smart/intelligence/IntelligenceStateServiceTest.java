/*
 * Signs in, creates a home with one room and two cards in StandInIntelligence, and only then
 * announces the login. It then subscribes to key "card_t" on the service from ServiceManager,
 * using a hand-driven lifecycle owner already in RESUMED. It waits until an IntelligenceBean
 * arrives. It then checks the card's name and its order on pages 1 and 2, and that no value other
 * than null or that same bean reached the observer.
 */
package com.calverex.smart.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService;
import com.calverex.smart.intelligence.api.bean.IntelligenceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInIntelligence;
import com.example.smarthome.TestSession;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ServiceManager;

/**
 * The registered intelligence service on the started app: an observer of one card id gets that
 * card of the current home, as the card manager merged it from the cloud's home and intelligence
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceStateServiceTest {

    /**
     * Minimal LifecycleOwner whose registry the test moves by hand; it is set to RESUMED before
     * observe is called, so the owner already counts as active when the subscription starts.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void anObserverOfOneCardGetsThatCardWithItsPages() throws InterruptedException {
        TestSession.signIn("cards@example.com");
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        // Card ids "e" and "t" are later observed under the key "card_" plus the id; Tips goes in
        // with -1, the value read back as getOrder(1).
        StandInIntelligence.addCard(home.getHomeId(), "e", "Energy", 1);
        StandInIntelligence.addCard(home.getHomeId(), "t", "Tips", -1);
        // Runs after the home and both cards exist, so whatever the login sets off finds them
        // already in the cloud.
        TestSession.announceLogin();
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Object> seen = new ArrayList<>();
        ServiceManager.getInstance().<AbsIntelligenceStateService>getService(AbsIntelligenceStateService.class.getName())
                .observe(owner, "card_t", seen::add);
        // Values arrive asynchronously, so the test polls until a real card shows up instead of
        // reading seen at once.
        TestSession.waitFor(() -> seen.stream().anyMatch(o -> o instanceof IntelligenceBean));
        IntelligenceBean tips = (IntelligenceBean) seen.stream().filter(o -> o instanceof IntelligenceBean).findFirst().get();
        assertEquals("Tips", tips.getName());
        assertEquals("not on the home page", -1, tips.getOrder(1));
        assertEquals("second on the intelligence page", 1, tips.getOrder(2));
        // Nulls are allowed because the observer may be told "nothing yet" before the merge
        // finishes; any non-null value must be the very same object as tips.
        assertTrue("no other card reaches it", seen.stream().allMatch(o -> o == null || o == tips));
    }
}
