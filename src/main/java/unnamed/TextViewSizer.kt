package unnamed

import com.calverex.smart.widget.ThingTextView

class TextViewSizer {
    companion object {

        /**
         * Enlarges square views to the text size when the text is larger than the view.
         */
        @JvmStatic
        fun resizeViews(views: Array<ThingTextView>) {
            views.forEach { view ->
                val sq = view.layoutParams
                // Only positive-width squares grow, and both sides change together: text size 20
                // on a 16x16 view gives 20x20.
                if (sq.width > 0 && sq.width == sq.height && view.textSize > sq.width) {
                    sq.width = view.textSize.toInt()
                    sq.height = view.textSize.toInt()
                    view.layoutParams = sq
                }

            }

        }
    }

}
