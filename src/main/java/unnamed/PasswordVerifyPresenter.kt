package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.login.ui.contract.ChangeAccountVerifyContract

/**
 * The password check before a sensitive step (e.g. logging out the other phones): once the
 * password is right, the step's route opens with "logoutOthers".
 */
class PasswordVerifyPresenter(activity: Activity, view: ChangeAccountVerifyContract.IView) :
    ChangeAccountVerifyPresenter(activity, view) {

    override fun onVerified(route: String, mobileType: Boolean) {
        val bundle = Bundle().apply { putBoolean("logoutOthers", mobileType) }
        Router.open(Router.make(activity, route, bundle))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
