/*
 * Builds a CheckedTextTagLayout over three room tags and drives it with clicks on its child views,
 * checking the selection getters and the listener's calls together. The layout helper sets the
 * mode and the listener before addTagsWithSelection, and every later tap adds one "item=checked"
 * entry to the shared told list. Across the tests, only the tapped tag's own changes reach told:
 * the preselected tag and a tag that loses its selection to another are never recorded.
 */
package com.calverex.smart.uispecs.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tag selection: one tag at a time in single mode (a second tap clears it), toggling in multi mode. */
@RunWith(RobolectricTestRunner.class)
public class CheckedTextTagLayoutTest {

    /**
     * Collects one "item=checked" string per listener call, in call order; JUnit makes a new test
     * instance per method, so entries never carry over between tests.
     */
    private final List<String> told = new ArrayList<>();

    /**
     * selected lists items, not positions, that start checked; null, as in the multi test, starts
     * with none checked.
     */
    private CheckedTextTagLayout layout(boolean single, List<Object> selected) {
        CheckedTextTagLayout tags = new CheckedTextTagLayout(RuntimeEnvironment.getApplication(), null);
        tags.setSingleSelect(single);
        tags.setOnItemChecked((view, position, item, checked) -> told.add(item + "=" + checked));
        // Child order follows this list, so getChildAt(0), (1) and (2) are Living, Kitchen and
        // Bedroom; the bind callbacks only set the label text.
        tags.addTagsWithSelection(Arrays.asList("Living", "Kitchen", "Bedroom"), selected, new BindProperty() {
            @Override
            public void onCreateBindProperty(android.widget.TextView view, Object item) {
                view.setText(String.valueOf(item));
            }

            @Override
            public void onUpdateBindProperty(android.widget.TextView view, Object item, boolean selected) {
            }
        });
        return tags;
    }

    @Test
    public void singleSelectKeepsOneTagAndASecondTapClearsIt() {
        CheckedTextTagLayout tags = layout(true, Arrays.asList("Kitchen"));
        assertEquals("Kitchen", tags.getSingleSelectedItem());
        // Preselecting Kitchen marks child 1 selected without any listener call.
        assertTrue(tags.getChildAt(1).isSelected());

        // Tapping Bedroom moves the single selection to position 2 and unselects Kitchen.
        tags.getChildAt(2).performClick();
        assertEquals(2, tags.getSingleSelectedPostion());
        assertFalse(tags.getChildAt(1).isSelected());
        assertEquals(Arrays.asList("Bedroom"), tags.getSelectedItem());

        // A second tap on the tag already selected clears the selection, so the position falls to
        // -1 and the item to null.
        tags.getChildAt(2).performClick();
        assertEquals(-1, tags.getSingleSelectedPostion());
        assertNull(tags.getSingleSelectedItem());
        // Kitchen's loss of selection is not reported, only Bedroom's two changes.
        assertEquals(Arrays.asList("Bedroom=true", "Bedroom=false"), told);
    }

    @Test
    public void multiSelectTogglesEachTag() {
        CheckedTextTagLayout tags = layout(false, null);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        // Both taps stay checked in multi mode, giving positions 0 and 2.
        assertEquals(Arrays.asList(0, 2), tags.getSelectedPostion());

        // Tapping Living again unchecks only it and leaves Bedroom checked.
        tags.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Bedroom"), tags.getSelectedItem());
        assertEquals(Arrays.asList("Living=true", "Bedroom=true", "Living=false"), told);
    }
}
