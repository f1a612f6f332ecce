package com.example.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.calverex.smart.country.select.activity.CountryListActivity;
import com.calverex.smart.network.error.api.AbsNetworkErrorHandlerService;
import com.calverex.smart.network.error.handler.NetworkErrorHandlerServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;

/** The registry's jobs: routes by name, services by abstract class name, events to routers. */
@RunWith(RobolectricTestRunner.class)
public class RegistryTest {
    /** A route name with a query and extras reaches its router, which opens its page with both. */
    @Test
    public void opensRouteByNameWithExtras() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("title", "Region");
        Router.open(screen, "country_list?source=settings", extras, 7);
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CountryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("settings", next.getStringExtra("source"));
        assertEquals("Region", next.getStringExtra("title"));
    }

    /** A service is found by its abstract class name, made once. */
    @Test
    public void findsServiceByAbstractClassName() {
        Object service = ServiceLocator.findService(AbsNetworkErrorHandlerService.class.getName());
        assertTrue(service instanceof NetworkErrorHandlerServiceImpl);
        assertSame(service, ServiceManager.getInstance().getService(AbsNetworkErrorHandlerService.class.getName()));
    }

    /** global_user_event with login reaches the routers: the splash router schedules its after-login work. */
    @Test
    public void broadcastsEventToRouters() {
        shadowOf(Looper.getMainLooper()).idle();
        Bundle data = new Bundle();
        data.putBoolean("login", true);
        long sent = SystemClock.uptimeMillis();
        Router.sendEvent("global_user_event", data);
        // Other routers' immediate work (the home page's domain query) runs first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent + 4000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
