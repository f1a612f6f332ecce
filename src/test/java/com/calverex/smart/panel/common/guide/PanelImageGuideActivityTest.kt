package com.calverex.smart.panel.common.guide

import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.example.smarthome.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The panel image guide: pictures in a looping pager with dots, closed by its button; none at all closes it. */
@RunWith(RobolectricTestRunner::class)
class PanelImageGuideActivityTest {

    @Test
    fun guideLoopsItsPicturesAndCloses() {
        val images = listOf(PanelGuideImage("a.png"), PanelGuideImage("b.png"), PanelGuideImage("c.png"))
        val intent = PanelImageGuideActivity.createIntent(RuntimeEnvironment.getApplication(), "pid1", images, false)
        val activity = Robolectric.buildActivity(PanelImageGuideActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<ViewPager2>(R.id.panel_guide_pager)
        // The last and first pictures are copied before and after the three: five pages, the first real one shown.
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.panel_guide_tabs).visibility)

        activity.findViewById<View>(R.id.panel_guide_close).performClick()
        assertTrue(activity.isFinishing)

        val empty = PanelImageGuideActivity.createIntent(RuntimeEnvironment.getApplication(), "pid1", emptyList(), true)
        assertTrue(Robolectric.buildActivity(PanelImageGuideActivity::class.java, empty).setup().get().isFinishing)
    }
}
