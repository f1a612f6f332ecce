package com.calverex.smart.panel.common.ai

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.panel.commons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ProductAiViewModel

/** The panel AI agent: its pull-down lists the product's agents, and a tapped one opens its link with the panel's ids. */
@RunWith(RobolectricTestRunner::class)
class PanelAIAgentFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pullDownListsAgentsAndOpensTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val args = Bundle().apply {
            putString("deviceId", "dev1")
            putString("pid", "pid1")
            putLong("homeId", 7L)
        }
        val info = ProductAIInfoBean().apply {
            projectList = listOf(
                ProductAIAgentInfoBean().apply { name = "Helper"; link = "https://example.com/agent" },
                ProductAIAgentInfoBean().apply { name = "Cook"; miniProgramId = "mini1" }
            )
            dropDownText = "Ask the assistant"
            floatEnabled = 0
        }
        val fragment = PanelAIAgentFragment.newInstance(args, info)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "aiAgent").commitNow()
        idle()

        val root = fragment.requireView()
        assertEquals("Ask the assistant", root.findViewById<TextView>(R.id.x).text.toString())
        val list = root.findViewById<RecyclerView>(R.id.v)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val event = ViewModelProvider(fragment).get(ProductAiViewModel::class.java).navigationState.value!!
        assertEquals("https://example.com/agent?pid=pid1&homeId=7&deviceId=dev1", event.route())
        assertTrue(event.isConsumed)

    }
}
