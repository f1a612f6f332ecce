/*
 * Tests the home menu service behind the device tab's toolbar. startHome signs in an account with
 * one PLUG device, opens the home through the router, and returns the first HomeFragment held by
 * the tab controller. One test finds the "+" image by its content description, clicks it, and
 * reads the texts of the pop-up it opens. The other registers a tagged AddMenuItem with the
 * service fetched by name from ServiceLocator, then inflates the menu into a fresh Toolbar
 * carrying that tag.
 */
package com.calverex.smart.homepage.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calverex.smart.homepage.HomeFragment;
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService;
import com.calverex.smart.homepage.menu.item.AddMenuItem;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomePageHelper;
import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuServiceTest {

    /**
     * Pre-order walk that adds the root and then every descendant, hidden ones included.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * Collects the text of each TextView in walk order, keeping hidden views and duplicates.
     */
    private static List<String> texts(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<String> out = new ArrayList<>();
        for (View v : all) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Returns null when no HomeFragment is among the tab controller's fragments; the first test
     * asserts against that case and the second does not use the result.
     */
    private static HomeFragment startHome() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("menu@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        // The built activity is not kept, because the fragment is reached through HomePageHelper's
        // tab controller.
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        return null;
    }

    /** The device tab's toolbar has the "+" entry; a tap lists the add hub's entries. */
    @Test
    public void plusOpensTheAddHub() {
        HomeFragment tab = startHome();
        assertNotNull(tab);
        List<View> all = new ArrayList<>();
        collect(tab.getView(), all);
        ImageView plus = null;
        // If several ImageViews are described "Add", the loop keeps the last one in walk order.
        for (View v : all) {
            if (v instanceof ImageView && "Add".contentEquals(String.valueOf(v.getContentDescription()))) plus = (ImageView) v;
        }
        assertNotNull("no + in the toolbar", plus);
        assertEquals(View.VISIBLE, plus.getVisibility());

        plus.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pop-up is read from the application shadow because it is not part of the fragment's
        // view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The content is measured at most 1080 by 2000 and laid out by hand so its rows have a
        // size before their texts are read.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        List<String> shown = texts(content);
        // contains lets the hub show further entries too; on failure, the message prints the full
        // list of texts.
        assertTrue(shown.toString(), shown.contains("Add Device") && shown.contains("Create Scene")
                && shown.contains("Add Card") && shown.contains("Multi-Camera View"));
    }

    /**
     * A toolbar takes the entries meant for it: one tagged with a hub's name gets that hub's own
     * "+" and not the default one of the untagged home toolbar.
     */
    @Test
    public void toolbarTakesOnlyItsOwnAddEntry() {
        startHome();
        AbsHomeMenuService menus = (AbsHomeMenuService) ServiceLocator.getService(AbsHomeMenuService.class.getName());
        // A bare FragmentActivity gives the service a context and lifecycle owner that are
        // separate from the home.
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The green ColorDrawable marks this item's icon, so it can be told apart from the default
        // "+" among the toolbar's children.
        menus.registerMenuItem(new AddMenuItem(new ColorDrawable(0xFF00FF00), "homepage_room_add"));

        Toolbar room = new Toolbar(activity);
        // This tag is what ties the toolbar to the item registered under the same name.
        room.setTag("homepage_room_add");
        menus.inflateMenu(activity, (androidx.lifecycle.LifecycleOwner) activity, room);
        List<String> descs = new ArrayList<>();
        for (int i = 0; i < room.getChildCount(); i++) {
            View child = room.getChildAt(i);
            // Only visible ImageView children are read. A ColorDrawable icon is recorded as
            // "room+", and any other icon as its content description.
            if (child instanceof ImageView && child.getVisibility() == View.VISIBLE) {
                descs.add(((ImageView) child).getDrawable() instanceof ColorDrawable ? "room+" : String.valueOf(child.getContentDescription()));
            }
        }
        // entries that are not toolbar-tagged (e.g. Voice) show in every toolbar; the "+" is the room's own
        assertTrue(descs.toString(), descs.contains("room+") && !descs.contains("Add"));
        // The registered name reports visible, while a name never registered reports false.
        assertTrue(menus.getMenuItemVisibility("homepage_room_add"));
        assertTrue(!menus.getMenuItemVisibility("no_such_menu"));
    }
}
