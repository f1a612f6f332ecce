package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.SimpleCardBean
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.api.ui.ICardStyle
import com.calverex.smart.home.adv.card.SimpleCardController
import com.calverex.smart.scene.home.homecard.FamilyScheduleMemoryRepo

/**
 * The scene module's card on the card home (FamilyScheduleModuleApp adds it while a card home lives): the
 * home's next delayed scene run (FamilyScheduleMemoryRepo), drawn as a simple card with the scene's name and
 * icon; none while the home has no delayed run. Its card type 10 and style 2 are ours: no line gives them, and
 * no card list holds type 10, so it is registered but not shown (as the camera's privacy card).
 */
class ScheduleUiCard(activity: Activity, fragment: Fragment) : BaseUiCard(10, 2) {
    override fun createController(controller: ICardActionController, editMode: Boolean): BaseViewController =
        SimpleCardController(cardType, controller, editMode)

    override fun createDataSource(): ICardDataSource = object : ICardDataSource {
        override fun queryContentData(data: HomeCardData): HomeCardDataDiff? =
            FamilyScheduleMemoryRepo.jobs.minByOrNull { it.time }?.let {
                SimpleCardBean(name = it.ruleName, icon = it.defaultIconUrl, sceneId = it.ruleId)
            }
    }

    override fun createCardStyleSource(): ICardStyle? = null

    /** Nothing to release: the card keeps no views or listeners of its own. */
    fun release() {}
}
