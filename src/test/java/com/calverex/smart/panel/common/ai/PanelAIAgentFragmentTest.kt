/*
 * Tests PanelAIAgentFragment inside the device panel host. Each test signs in with a sensor and
 * stores its product's AI agent config in StandInCloud as parsed JSON, and only then calls
 * openAgentFragment. That helper opens StandInPanelActivity through the panel caller service and
 * looks the fragment up by its tag. The tests read the navigation and project list states from the
 * fragment's ProductAiViewModel, taken from ViewModelProvider with the fragment as owner.
 */
package com.calverex.smart.panel.common.ai

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.panel.commons.R
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.standin.StandInCloud
import com.calverex.smart.standin.StandInDevice
import com.calverex.smart.standin.StandInPanelActivity
import com.example.smarthome.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ProductAiViewModel
import unnamed.ServiceLocator

/** The panel AI agent: a device's panel lists its product's agents in the pull-down; a tapped one opens its link with the panel's ids. */
@RunWith(RobolectricTestRunner::class)
class PanelAIAgentFragmentTest {

    @Test
    fun panelListsTheProductsAgentsAndOpensTheTappedOne() {
        val sensor = TestSession.signInWithDevice("ai-agent@example.com", StandInDevice.Kind.SENSOR)
        // Floating is off, and the two projects differ: one has a link and the other only a mini
        // program id, yet both count as rows.
        StandInCloud.get().setProductAiAgents(sensor.productId, JSON.parseObject(
            """{"dropDownText":"Ask the assistant","floatEnabled":0,"projectList":[
               {"name":"Helper","link":"https://example.com/agent"},{"name":"Cook","miniProgramId":"mini1"}]}"""))
        val fragment = openAgentFragment(sensor.devId)
        val root = fragment.requireView()
        assertEquals("Ask the assistant", root.findViewById<TextView>(R.id.x).text.toString())
        val list = root.findViewById<RecyclerView>(R.id.v)
        // Measuring with spec 0 (unspecified) and laying out at 1000 by 200 makes the list bind
        // rows, so a holder exists at position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val homeId = ServiceLocator.getService<AbsFamilyService>(AbsFamilyService::class.java.name).currentHomeId
        val event = ViewModelProvider(fragment).get(ProductAiViewModel::class.java).navigationState.value!!
        // The expected route is the tapped project's link with pid, homeId and deviceId appended
        // in that order, taking the home id from the family service's current home.
        assertEquals("https://example.com/agent?pid=${sensor.productId}&homeId=$homeId&deviceId=${sensor.devId}", event.route())
        assertTrue(event.isConsumed)
    }

    @Test
    fun emptyPullDownStaysClosedWhenFloatingIsEnabledAgain() {
        val sensor = TestSession.signInWithDevice("ai-float@example.com", StandInDevice.Kind.SENSOR)
        // Floating is on with a single float project, and there is no projectList, so the
        // pull-down has nothing to show.
        StandInCloud.get().setProductAiAgents(sensor.productId, JSON.parseObject(
            """{"floatEnabled":1,"floatProject":{"name":"Helper","link":"https://example.com/agent"}}"""))
        val fragment = openAgentFragment(sensor.devId)
        // Disabling floating and then enabling it again must leave projectListState disabled once
        // the queued work has run.
        fragment.setFloatingDisabled(true)
        fragment.setFloatingDisabled(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ViewModelProvider(fragment).get(ProductAiViewModel::class.java).projectListState.value!!.enabled)
    }

    /** Opens the device's panel from a plain screen and gives its AI agent fragment. */
    private fun openAgentFragment(devId: String): PanelAIAgentFragment {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.getService<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
            .goPanelWithCheckAndTip(screen, devId)
        // The panel intent is taken from the plain host and built into StandInPanelActivity, and
        // the looper is idled before the fragment is looked up.
        val page = Robolectric.buildActivity(StandInPanelActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if no fragment is tagged "aiAgent" or if that fragment is another type.
        return page.supportFragmentManager.findFragmentByTag("aiAgent") as PanelAIAgentFragment
    }
}
