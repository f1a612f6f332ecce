package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.camera.PrivacyShieldingCardController
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.ICardStyle

/**
 * The camera card module's card made with the card page: the privacy shielding card (its
 * controller's type 12, large). No home card list holds a card of type 12, so it is registered but
 * not shown. Its view follows the page's lifecycle; it has no content of its own.
 */
class FragmentCardHandler(activity: Activity, private val fragment: Fragment) : BaseUiCard(12, 3) {
    override fun createController(controller: ICardActionController, editMode: Boolean): BaseViewController =
        PrivacyShieldingCardController(controller, editMode, fragment)

    override fun createDataSource(): ICardDataSource? = null

    override fun createCardStyleSource(): ICardStyle? = null

    /** Nothing to release: the card's views follow the page's lifecycle themselves. */
    fun onDestroy() {}
}
