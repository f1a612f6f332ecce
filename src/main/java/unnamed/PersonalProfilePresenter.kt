/*
 * Presenter that asks a medal data presenter to load and, when the shared handler delivers a
 * message whose what is 36, passes the result's payload to the view as medal info.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.personal.center.plug.cell.profile.PersonalProfileContract
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

class PersonalProfilePresenter(context: Context, private val mView: PersonalProfileContract.IView) : BasePresenter(context), PersonalProfileContract.IPresenter {
    /**
     * Built with this presenter's handler, so its load results arrive through handleMessage below.
     */
    private val dataPresenter = ProfileMedalPresenter(context, this.mHandler)

    fun loadMedals() {
        dataPresenter.load()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 36) {
            (msg.obj as Result).obj?.let {
                mView.showMedalInfo(it as MedalInfoBean)
            }
        }
        // Every message, including 36, still goes on to base handling.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        dataPresenter.onDestroy()
    }
}
