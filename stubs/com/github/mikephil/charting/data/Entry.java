// Stands in for MPAndroidChart's chart entry (that library is not served by Maven Central): the
// tree names the type only (EntryDataSetBase's bound), so it has no members.
package com.github.mikephil.charting.data;

public class Entry {
}
