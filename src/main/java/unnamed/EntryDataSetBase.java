/*
 * Abstract base with no members, typed by a chart data set whose entries extend Entry.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class EntryDataSetBase<T extends IDataSet<? extends Entry>> {
}
