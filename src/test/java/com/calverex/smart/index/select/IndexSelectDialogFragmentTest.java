/*
 * Checks the indexed selection dialog with a list of eight city rows. The dialog is shown with a
 * default row, search and a callback, and the tests use its letter bar to jump, search, pick a
 * city, cancel, and search with no match. Picks are written into chosen, and the tests check that
 * a picked city is reported and that the dialog is no longer added after a pick or a cancel.
 * RecyclerViews are measured and laid out by hand before view holders are read, because otherwise
 * no rows are bound.
 */
package com.calverex.smart.index.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingOptionCallback;
import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.view.SideIndexBar;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogParams;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexSelectDialogFragmentTest {

    /** A city row as a caller hands it in. */
    static final class City implements IThingOptionEntity {
        final String name;

        City(String name) {
            this.name = name;
        }

        @Override public String getTitle() { return name; }
        @Override public String getSubtitle() { return ""; }
        @Override public String getKey() { return name.toLowerCase(); }
        @Override public String getSortKey() { return name; }
        @Override public String getIndexName() { return name.substring(0, 1); }
    }

    /**
     * Filled by the option callback. It is a field so that a test can read it after show returns.
     */
    private final List<IThingOptionEntity> chosen = new ArrayList<>();
    private boolean cancelled;

    /**
     * The cities are given in alphabetical order, so every letter's rows sit together. The dialog
     * gets a title, search, a default row and the recording callback, and the main looper is idled
     * after show so the view exists.
     */
    private IndexSelectDialogFragment show(FragmentActivity host) {
        List<IThingOptionEntity> cities = new ArrayList<>(Arrays.asList(
            new City("Amsterdam"), new City("Athens"), new City("Berlin"), new City("Bern"),
            new City("Lisbon"), new City("London"), new City("Madrid"), new City("Zurich")));
        IndexSelectDialogFragment dialog = IndexSelectDialogFragment.newInstance(false);
        dialog.setTitle("City");
        dialog.setOptions(cities);
        dialog.setSearchEnabled(true);
        dialog.setShowDefaultItem(true);
        dialog.setOptionCallback(new IThingOptionCallback() {
            @Override
            public void onOptionSelected(int position, IThingOptionEntity option) {
                chosen.add(option);
            }

            @Override
            public void onCancel() {
                cancelled = true;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "city");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The letter bar jumps to a letter, search finds a city and picking it reports it and closes. */
    @Test
    public void letterBarAndSearchPickACity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexSelectDialogFragment dialog = show(host);
        View root = dialog.getView();

        RecyclerView options = root.findViewById(R.id.optionRecyclerId);
        // Eight cities plus the default row at position 0 make 9 rows.
        assertEquals(9, options.getAdapter().getItemCount()); // the default row heads the 8 cities
        ((SideIndexBar.OnIndexTouchedChangedListener) dialog).onIndexTouchedChanged("L", 11);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 5 is Lisbon, the first "L" city: default 0, Amsterdam 1, Athens 2, Berlin 3,
        // Bern 4, Lisbon 5.
        assertEquals(5, ((LinearLayoutManager) options.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        ThingCommonSearchView search = root.findViewById(R.id.searchViewId);
        // The lower-case "ber" still finds "Berlin" and "Bern", so the search does not depend on
        // case.
        search.getCommonClearEditText().setEditTextStr("ber");
        RecyclerView results = root.findViewById(R.id.searchRecyclerId);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Without a measure and layout, findViewHolderForAdapterPosition below would find no bound
        // rows.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        assertEquals(2, results.getAdapter().getItemCount()); // Berlin, Bern
        RecyclerView.ViewHolder first = results.findViewHolderForAdapterPosition(0);
        assertEquals("Berlin", ((TextView) first.itemView.findViewById(R.id.searchItemText)).getText().toString());
        // Clicking the first result must report Berlin through the callback and close the dialog.
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertEquals("Berlin", chosen.get(0).getTitle());
        assertFalse(dialog.isAdded());
    }

    /** A caller's own leading fixed row stays under the default row, and the cancel icon closes a dialog without callback. */
    @Test
    public void callersLeadingRowStaysAndCancelCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexSelectDialogFragment dialog = IndexSelectDialogFragment.newInstance(false);
        // The caller's list starts with its own fixed row, "Here", followed by one city.
        dialog.setOptions(new ArrayList<>(Arrays.asList(new LogParams("Here", "", "", "1"), new City("Berlin"))));
        dialog.setShowDefaultItem(true);
        dialog.show(host.getSupportFragmentManager(), "city");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView options = dialog.getView().findViewById(R.id.optionRecyclerId);
        // The default row, the caller's "Here" and Berlin give 3 rows.
        assertEquals(3, options.getAdapter().getItemCount());
        // The cancel icon closes the dialog; no callback is set in this test.
        dialog.getView().findViewById(com.calverex.smart.uispecs.R.id.cancelIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** A query with no match shows the single "no result" row; clearing it hides the results. */
    @Test
    public void searchWithoutMatchShowsNoResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = show(host).getView();
        ThingCommonSearchView search = root.findViewById(R.id.searchViewId);
        RecyclerView results = root.findViewById(R.id.searchRecyclerId);

        // "xyz" matches no city, so the result list holds only the no-result row.
        search.getCommonClearEditText().setEditTextStr("xyz");
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        assertEquals(1, results.getAdapter().getItemCount());
        TextView row = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchItemText);
        // The no-result row shows the dialog's own string resource, read through the host.
        assertEquals(host.getString(R.string.noResultText), row.getText().toString());

        search.getCommonClearEditText().setEditTextStr("");
        // An empty query hides the result list.
        assertEquals(View.GONE, results.getVisibility());
        // Typing and clearing the query report no pick.
        assertTrue(chosen.isEmpty());
    }
}
