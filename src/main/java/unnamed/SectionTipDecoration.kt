package unnamed

import android.view.View

/** A tip drawn under each row the condition picks. */
class SectionTipDecoration(tip: View, condition: (Int) -> Boolean) : SectionDecoration(tip, true, condition)
