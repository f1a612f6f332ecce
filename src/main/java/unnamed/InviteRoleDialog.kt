/*
 * Builds and shows a dialog where the user picks how to share an invitation and opens role
 * settings. showRoleDialog fills a horizontal list with share ways from InvitationHelper and keeps
 * the role button text in step with the view model's role live data. A tap on the role button goes
 * straight to sendInvite when re-inviting. Otherwise it first collects role info from a flow while
 * a loading indicator shows. sendInvite reads the account, phone or mail, custom role id and role
 * names from the view model and passes them to the activity's custom role screen.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.familymember.activity.RightSettingDialogBase
import com.calverex.smart.family.main.view.R
import com.calverex.smart.sharemanager.ui.ShareItemClickListener
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object InviteRoleDialog {

    private fun sendInvite(
        activity: RightSettingDialogBase,
        inviteMemberRoleViewModel: FamilyViewModel
    ){
        val account = inviteMemberRoleViewModel.getAccount()
        val phoneMail = inviteMemberRoleViewModel.getPhoneMail()
        // roleId is null when the view model has no custom role.
        val roleId = inviteMemberRoleViewModel.getCustomRole()?.roleId
        val roleNames = inviteMemberRoleViewModel.getRoleNames()
        activity.showCustomRoles(activity, account, phoneMail, roleId, roleNames)
    }

    fun showRoleDialog(
        activity: RightSettingDialogBase,
        inviteMemberRoleViewModel: FamilyViewModel,
        reInvite: Boolean,
        listener: ShareItemClickListener
    ) {
        // Assigned once the dialog is built; the share item callback dismisses it
        var mShareWayChooseDialog: ThingCommonDialog? = null
        val layout = activity.layoutInflater.inflate(R.layout.family_dialog_share_way,null)
        val recyclerView: RecyclerView = layout.findViewById(R.id.rv_share_way)
        recyclerView.addItemDecoration(EdgeSpacingItemDecoration())
        val delegateAdapter:DelegateAdapter = DelegateAdapter()
        // There is one holder type; tapping a share way closes the dialog first and then forwards
        // the chosen item to the listener.
        val shareWayItemViewHolder =
            listOf(ShareWayItemViewHolder(activity){
                mShareWayChooseDialog?.dismiss()
                listener.onShareItemClick(it)
            })
        delegateAdapter.bind(recyclerView,shareWayItemViewHolder,
            LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false))
        // Which share ways are offered depends on reInvite.
        delegateAdapter.submitItems(InvitationHelper.getShareWays(reInvite).toList())

        var tvSubmitButton: TextView = layout.findViewById<TextView>(R.id.tv_role_setting)
        tvSubmitButton.text = inviteMemberRoleViewModel.getRoleText()
        val lvRoles = inviteMemberRoleViewModel.getRoleLiveData()
        // Tied to the activity's lifecycle and removed once the dialog's view leaves the window;
        // the text is re-read from the view model rather than taken from the emitted value.
        val roleObserver = Observer<Any?> {
            tvSubmitButton.text = inviteMemberRoleViewModel.getRoleText()
        }
        lvRoles.observe(activity, roleObserver)
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                lvRoles.removeObserver(roleObserver)
            }
        })
        tvSubmitButton.setOnClickListener {
            if (reInvite){
                sendInvite(activity,inviteMemberRoleViewModel)
            } else {
                // Runs in the activity's lifecycle scope, so collection is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    val homeId = inviteMemberRoleViewModel.getRoleInfoFlow()
                    // The loading indicator is shown before the first emission, and every emission
                    // hides it.
                    homeId.onStart {
                        GlobalLoadingDialog.showLoading(activity)
                    }.collect{
                        GlobalLoadingDialog.hideLoading()
                        // Only a Success result stores the role info and moves on to sendInvite;
                        // any other result just ends the loading state.
                        if (it is ThingResult.Success) {
                            val userData: HomeRoleInfoBean = it.data
                            inviteMemberRoleViewModel.setRoleInfo(userData)
                            sendInvite(activity, inviteMemberRoleViewModel)
                        }
                    }
                }
            }
        }

        // Back can cancel the dialog, but a touch outside it does not.
        mShareWayChooseDialog = ThingCommonDialog.Builder(activity)
                .setContentView(layout)
                .setCancelable(true).setCanceledOnTouchOutside(false).setTitle(
                    getResString(R.string.family_share_way_title)).setCancelButton(getResString(R.string.cancel)).build()
        mShareWayChooseDialog?.showDialog()
    }

}
