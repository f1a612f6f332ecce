package com.example.smarthome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.device.list.api.data.IDeviceListDataSource;
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback;
import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.ServiceLocator;
import unnamed.ThingDoubleClickGuard;

/** Test helper: a signed-in user with a home holding one stand-in device, as the app sees it after login. */
public final class TestSession {

    private TestSession() {
    }

    /** A callback that fails the test on an error. */
    public static <T> IThingResultCallback<T> failOnError() {
        return new IThingResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                throw new AssertionError(errorCode + " " + errorMessage);
            }
        };
    }

    /** Registers and signs in a user by e-mail. */
    public static void signIn(String email) {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", email, "secret12", TestSession.<User>failOnError());
        ThingHomeSdk.getUserInstance().loginWithPassword("1", email, "secret12", TestSession.<User>failOnError());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in a user whose home "Lakeside" (room "Kitchen") holds a stand-in device of the kind,
     * then tells the app's login event service, as the login page does; returns the device.
     */
    public static DeviceBean signInWithDevice(String email, StandInDevice.Kind kind) {
        signIn(email);
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean device = StandInCloud.get().bindDevice(home.getHomeId(), kind);
        announceLogin();
        return device;
    }

    /**
     * Lets the next guarded tap through, whatever an earlier test left in the click guard (Robolectric starts
     * each test's clock again): the guard's last tap is set a second back on the clock Robolectric advances.
     */
    public static void lastTapLongAgo() {
        ThingDoubleClickGuard.isDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Loads the home's device data through the device data service, as the home does before a device page reads it. */
    public static void loadHomeDevices() {
        ((AbsDeviceDataService) ServiceLocator.findService(AbsDeviceDataService.class.getName())).getDeviceDataApi()
                .loadData(new IDeviceRequestCallback() {
                    @Override
                    public void onSuccess(IDeviceListDataSource dataSource, boolean isLoadFromLocalCache) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }
                }, false, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tells the app's login event service of the login, as the login page does. */
    public static void announceLogin() {
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds (work on other threads answering there), for up to 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clickable row that holds the text {@code text} on {@code page}, then runs the main looper. */
    public static void tapRow(Activity page, String text) {
        View row = findText(page.getWindow().getDecorView(), text);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the last tap started (it must be {@code page}), built and shown, its main-looper work done. */
    public static <T extends Activity> T nextPage(Class<T> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The text view under {@code view} whose text is {@code text}, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
