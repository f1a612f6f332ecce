package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.sdk.security.enums.ModeType;
import com.calverex.security.arm.plugin.api.ArmViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home nav card's arm view (ArmedHomeView) as its arm session uses it. */
@RunWith(RobolectricTestRunner.class)
public class ArmedHomeViewTest {

    /** The listener the session sets on a built view hears that the view is attached. */
    @Test
    public void listenerSetOnABuiltViewHearsItIsAttached() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        new ArmedHomeView(page).setArmedListener(new ArmViewListener() {
            @Override public void onAttached() { heard.add("attached"); }
            @Override public void onModeAllowed(ModeType mode) { }
            @Override public void onBypassResult(boolean bypass, ModeType mode) { }
        });
        assertEquals(List.of("attached"), heard);
    }
}
