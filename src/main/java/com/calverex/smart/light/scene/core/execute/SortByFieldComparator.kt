/*
 * Orders scene action entries by actionType using compareValues, which places a null value before
 * any non-null one.
 */
package com.calverex.smart.light.scene.core.execute

import unnamed.SceneActionEntry

internal class SortByFieldComparator : Comparator<SceneActionEntry> {
    override fun compare(o1: SceneActionEntry, o2: SceneActionEntry): Int {
        return compareValues(o1.actionType, o2.actionType)
    }
}
