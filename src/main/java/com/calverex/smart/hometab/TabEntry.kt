package com.calverex.smart.hometab

import androidx.fragment.app.Fragment

/**
 * One tab of [ThingFragmentTabHost]: its tag, its page, and whether the page was added yet.
 */
internal class TabEntry(val tag: String, val fragment: Fragment) {
    var added = false
}
