package unnamed

import com.calverex.smart.home.adv.api.bean.SpacePanelInfo
import com.calverex.smart.home.adv.api.bean.SpacePanelRuleInfo
import com.calverex.smart.space.api.bean.AbilityBean
import com.calverex.smart.space.api.bean.Area
import com.calverex.smart.space.api.bean.AreaAbility
import com.calverex.smart.space.api.bean.SpacePanelBean
import com.calverex.smart.space.api.bean.SpaceTemplate
import com.calverex.smart.space.api.bean.ViewData
import com.calverex.smart.standin.StandInCloud
import com.calverex.smart.standin.StandInDevice
import com.example.smarthome.TestSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The space page's layout rules (SpaceLayoutBuilder.loadSpaceItems) on a room's panel. */
@RunWith(RobolectricTestRunner::class)
class SpaceLayoutBuilderTest {

    private fun kinds(items: List<Any>) = items.map { it.javaClass.simpleName }

    /**
     * An ability whose device the home does not hold is dropped, so a panel left with its readings
     * alone gets the room action; past four scenes a closed page shows four and "more", an open one
     * all of them, its last row filled, and "fewer".
     */
    @Test
    fun abilitiesOfKnownDevicesAndFourScenesUntilOpened() = runBlocking {
        val sensor = TestSession.signInWithDevice("spacerules@example.com", StandInDevice.Kind.SENSOR)
        TestSession.loadHomeDevices()
        val roomId = StandInCloud.get().homes()[0].rooms[0].roomId
        val reading = AbilityBean(devId = sensor.devId, dpId = 1, instanceId = "t", viewData = ViewData("ValueDisplay", "Temperature"))
        val gone = AbilityBean(devId = "gone", dpId = 1, instanceId = "g", viewData = ViewData("BoolButton", "Gone"))
        val panel = SpacePanelBean().apply {
            spacePanelInfo = SpacePanelInfo(
                roomId, "Room", roomId.toString(), 0, listOf(reading, gone),
                SpaceTemplate(listOf(Area("envir", abilities = listOf(AreaAbility("t"))), Area("standard", abilities = listOf(AreaAbility("g")))))
            )
        }
        assertEquals(listOf("EnvironmentCardUIModel", "RoomActionUIModel"), kinds(SpaceLayoutBuilder().loadSpaceItems(roomId, panel, false)))

        val scenes = SpacePanelBean().apply { spacePanelRuleInfo = (1..5).map { SpacePanelRuleInfo("r$it", "Scene $it") } }
        val closed = SpaceLayoutBuilder().loadSpaceItems(roomId, scenes, false)
        assertEquals(List(4) { "RuleItemUIModel" } + "RuleMoreUIModel", kinds(closed))
        assertEquals(false, (closed.last() as RuleMoreUIModel).open)
        val open = SpaceLayoutBuilder().loadSpaceItems(roomId, scenes, true)
        assertEquals(List(5) { "RuleItemUIModel" } + "RulePlaceholderUIModel" + "RuleMoreUIModel", kinds(open))
        assertEquals(true, (open.last() as RuleMoreUIModel).open)
    }
}
