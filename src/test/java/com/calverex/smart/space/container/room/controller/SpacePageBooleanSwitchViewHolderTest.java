package com.calverex.smart.space.container.room.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.space.api.bean.ViewData;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AbilityUIModel2;
import unnamed.BoolButtonStateItem;
import unnamed.ComponentSize;
import unnamed.SpaceBooleanSwitchBinding;

/** The space page's switch card: a tap sends the opposite of the shown state to the ability's device. */
@RunWith(RobolectricTestRunner.class)
public class SpacePageBooleanSwitchViewHolderTest {

    private static AbilityUIModel2 plugSwitch(String devId, Object value) {
        return new AbilityUIModel2(null, "switch", "Switch", value, null, null, null, null, null, null,
                devId, 1, false, "inst-1", null, new ViewData("BoolButton", "Desk lamp", null, null, null));
    }

    @Test
    public void tapSwitchesTheDeviceToTheOppositeState() {
        DeviceBean plug = TestSession.signInWithDevice("space-switch@example.com", StandInDevice.Kind.PLUG);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SpaceBooleanSwitchBinding binding = SpaceBooleanSwitchBinding.inflate(LayoutInflater.from(page), null, false);
        SpacePageBooleanSwitchViewHolder holder = new SpacePageBooleanSwitchViewHolder(
                page, null, binding, null, ComponentSize.SMALL, null, false);
        BoolButtonStateItem off = new BoolButtonStateItem(plugSwitch(plug.getDevId(), false));

        holder.bind(off);
        assertEquals("Desk lamp", binding.tvName.getText().toString());
        binding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
        assertFalse(off.isLoading());
    }
}
