/*
 * Checks how SpaceAdapter's inner list adapter reports a resubmitted list to RecyclerView
 * observers. A one-item list is submitted, an observer is attached, and then a second list is
 * submitted whose only item differs in its value. The recorded events show whether the diff
 * treated the item as the same row with new content or as a different row.
 */
package com.calverex.smart.space.container.mix;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.OnListChangeCallback;
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EnumUIModel;
import unnamed.SpaceAbilityUIModel;

/** The whole-house space page's list (SpaceAdapter): a new list is compared with the shown one. */
@RunWith(RobolectricTestRunner.class)
public class SpaceAdapterTest {

    /**
     * Every call builds a model with the same device id, key and other fields; only the two value
     * arguments differ, so mode("cold") and mode("hot") differ in value alone.
     */
    private static ISpaceLayoutUIModel<?> mode(String value) {
        return new EnumUIModel(new SpaceAbilityUIModel(null, "mode", "Mode", value, value, null, null, null, null,
                null, "dev1", 2, false, "dev1_mode", null, null));
    }

    /** An ability whose value changes (the same instance, "cold" to "hot") is updated in its row, not removed and added again. */
    @Test
    public void aChangedAbilityIsUpdatedInItsRow() {
        SpaceAdapter adapter = new SpaceAdapter(null, null, null, new OnListChangeCallback() {
            @Override public void onListStartUpdate() { }
            @Override public void onListChanged(int count) { }
        });
        // The first list is submitted before the observer is registered, so its insertion is not
        // recorded.
        adapter.getListAdapter().submitList(Collections.singletonList(mode("cold")));
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int positionStart, int itemCount) { events.add("changed " + positionStart); }
            @Override public void onItemRangeInserted(int positionStart, int itemCount) { events.add("inserted " + positionStart); }
            @Override public void onItemRangeRemoved(int positionStart, int itemCount) { events.add("removed " + positionStart); }
        });
        adapter.getListAdapter().submitList(Collections.singletonList(mode("hot")));
        // Expects exactly one event, a change at position 0; a removed or inserted entry here
        // would mean the two models were seen as different items.
        assertEquals(Collections.singletonList("changed 0"), events);
    }
}
