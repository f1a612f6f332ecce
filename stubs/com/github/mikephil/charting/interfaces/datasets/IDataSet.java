// Stands in for MPAndroidChart's data-set interface (that library is not served by Maven Central):
// the tree names the type only (EntryDataSetBase's bound), so it has no members.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
}
