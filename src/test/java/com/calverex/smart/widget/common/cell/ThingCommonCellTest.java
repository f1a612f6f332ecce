/*
 * Builds ThingCommonCell in an AppCompat-themed context, from attributes or in code, and checks
 * which of its child views show. One test sets a title, an info type and two flags through
 * attributes and expects the title, a checked switch and the arrow. Another walks setInfoType and
 * setInfoText to show that only one info view shows at a time. The last shows that clearing the
 * title hides it and drops the caption's top margin; shown treats only VISIBLE as shown, so GONE
 * and INVISIBLE count alike.
 */
package com.calverex.smart.widget.common.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.calverex.smart.uicommoncomponents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common cell: its layout attributes, and which info view each info type shows. */
@RunWith(RobolectricTestRunner.class)
public class ThingCommonCellTest {

    /**
     * The cell is inflated with an AppCompat light theme wrapped round the application context.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void layoutAttributesSetTitleSwitchAndArrow() {
        // Values go in as strings: the title text, info type 1 and two flags; the asserts show
        // that this set brings the switch, checked, and the arrow, with the info text hidden.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.example.smarthome.R.attr.attrIdsThreeTab, "Night mode")
                .addAttribute(com.example.smarthome.R.attr.attrIdsTripleChip, "1")
                .addAttribute(com.example.smarthome.R.attr.attrIdsLongToolbar, "true")
                .addAttribute(com.example.smarthome.R.attr.attrIdsThirteenPicker, "true")
                .build();
        ThingCommonCell cell = new ThingCommonCell(context, attrs);

        assertEquals("Night mode", cell.getTitleView().getText().toString());
        assertTrue(shown(cell.getTitleView()));
        assertTrue(shown(cell.findViewById(R.id.cell_info_switch)));
        assertFalse(shown(cell.getInfoTextView()));
        assertTrue(cell.getInfoSwitchChecked());
        assertTrue(shown(cell.findViewById(R.id.cell_arrow)));
        // no arrow image given: the default arrow is shown
        assertTrue(cell.getArrowImageDrawable() != null);
    }

    @Test
    public void infoTypeShowsExactlyOneInfoView() {
        // Built without attributes, so every setting below comes from the setters.
        ThingCommonCell cell = new ThingCommonCell(context);
        // Type 3 shows the function button and hides the text and the switch.
        cell.setInfoType(3);
        assertTrue(shown(cell.findViewById(R.id.cell_info_function_button)));
        assertFalse(shown(cell.getInfoTextView()));
        assertFalse(shown(cell.findViewById(R.id.cell_info_switch)));

        // an unknown type falls back to the text
        cell.setInfoType(7);
        // Type 7 shows the text and hides the function button.
        assertTrue(shown(cell.getInfoTextView()));
        assertFalse(shown(cell.findViewById(R.id.cell_info_function_button)));

        // empty info text hides the text view again, whatever the type
        cell.setInfoText("");
        assertFalse(shown(cell.getInfoTextView()));
    }

    @Test
    public void noTitleDropsTheCaptionGap() {
        ThingCommonCell cell = new ThingCommonCell(context);
        cell.setTitle("Room");
        cell.setCaption("Living room");
        // With both a title and a caption, the caption keeps a gap above it.
        assertTrue(((ViewGroup.MarginLayoutParams) cell.getCaptionView().getLayoutParams()).topMargin > 0);

        cell.setTitle(null);
        assertFalse(shown(cell.getTitleView()));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) cell.getCaptionView().getLayoutParams()).topMargin);

        cell.setCaption("");
        // An empty caption hides the caption view.
        assertFalse(shown(cell.getCaptionView()));
    }
}
