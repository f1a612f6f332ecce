/*
 * A settings cell that shows an experience-rights entry for DIY home mode, driven by a
 * DiyHomeModel loaded through DiyHomeRepository. onResume calls loadRights(false). On success it
 * stores the model, refreshes this cell through containerControl and posts the model on the SDK
 * event bus. Binding then reads model.rights() to set visibility, the icon tint, the "more" view
 * and the tap behaviour. A tap with status "0" opens a dialog whose activate button runs
 * activateRights, which checks the order and reloads with user feedback turned on. A tap with
 * status "2" opens the model's action URL.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import unnamed.ActivityStack
import unnamed.AgreementSettings
import unnamed.CellViewHolder
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.DiyHomeModel
import unnamed.DiyHomeRepository
import unnamed.CompoundDrawableTintHelper
import unnamed.FeatureSwitch
import unnamed.GlobalLoadingDialog
import unnamed.Router
import unnamed.ToastUtils

@ArcherCell
class DiyHomeExperienceRightsCell : ClickableTextCell() {

    /**
     * Stays null until the first successful load; binding treats a null model as hidden.
     */
    private var model: DiyHomeModel? = null

    /**
     * Created lazily on first use, giving one repository per cell instance.
     */
    private val rightsStore by lazy { DiyHomeRepository() }

    override fun onCreateViewHolder(parent: ViewGroup): CellViewHolder {
        return CellViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_diy_home_experience_rights, parent, false)
        )
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a fresh load with the dialog and error toast turned off.
        loadRights(false)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        // A null model or null rights gives false, which hides rights_container.
        val isShow = model?.rights()?.shouldShow() ?: false
        // The indicator ignores isShow: it is visible only when the "diyHomeMode" switch equals
        // "2", and any other value, including the fallback, hides it.
        viewHolder.itemView.findViewById<View>(R.id.diy_home_mode_indicator).visibility =
            if (FeatureSwitch.getValue("diyHomeMode", "") == "2") View.VISIBLE else View.GONE

        if (isShow) {
            viewHolder.itemView.findViewById<View>(R.id.rights_container).visibility = View.VISIBLE
            viewHolder.titleView().text = model?.rights()?.title()
            // Only index 0 holds a drawable (the rights icon); the other three slots stay empty.
            val leftDrawables = arrayOf<Drawable?>(
                ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.diy_home_experience_rights),
                null,
                null,
                null
            )
            viewHolder.titleView().compoundDrawablePadding = viewHolder.titleView().context.resources
                .getDimension(com.calverex.dimencompat.R.dimen.smallDimen13).toInt()
            // Only status "0" gets the rights icon tinted with theme_icon_tint. Any other status,
            // or a missing one, clears all four compound drawables of the title.
            if (model?.rights()?.status() == "0") {
                CompoundDrawableTintHelper.tintCompoundDrawables(
                    viewHolder.titleView(),
                    leftDrawables,
                    ColorStateList.valueOf(
                        viewHolder.titleView().context.resources
                            .getColor(com.calverex.smart.theme.R.color.theme_icon_tint)
                    )
                )
            } else {
                viewHolder.titleView()
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // Status "1" hides rights_more; "0", "2", any other value or null shows it.
            if (model?.rights()?.status() == "1") {
                viewHolder.itemView.findViewById<View>(R.id.rights_more).visibility = View.GONE
            } else {
                viewHolder.itemView.findViewById<View>(R.id.rights_more).visibility = View.VISIBLE
            }
            // Only index 2 holds the arrow drawable; it is tinted with theme_arrow_tint on
            // rights_more.
            val drawableBottom = arrayOf<Drawable?>(
                null,
                null,
                ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    com.calverex.smart.uispecs.R.drawable.baselist_text_more
                ),
                null
            )
            val availableTime =
                viewHolder.itemView.findViewById<View>(R.id.rights_more) as TextView
            CompoundDrawableTintHelper.tintCompoundDrawables(
                availableTime,
                drawableBottom,
                ColorStateList.valueOf(
                    viewHolder.titleView().context.resources
                        .getColor(com.calverex.smart.theme.R.color.theme_arrow_tint)
                )
            )
            // The dialog view and dialog are built on every bind, even when the user never taps.
            val dialogView = View.inflate(
                viewHolder.itemView.context,
                R.layout.dialog_diy_home_experience_rights, null
            )
            val dialog = ThingCommonDialog.Builder(viewHolder.itemView.context)
                .setCustomView(dialogView)
                .setCancelable(true)
                .build()
            // The status is read from the model at tap time, so a reload between bind and tap
            // changes the outcome. Status "1", any other value or null makes the tap do nothing.
            viewHolder.itemView.setOnClickListener { view ->
                val status = model?.rights()?.status()
                if (status == "0") {
                    dialog.showDialog()
                    // The activate listener is set again each time the dialog opens. It starts
                    // activation and then closes the dialog right away, without waiting for the
                    // result.
                    dialogView.findViewById<TextView>(R.id.rights_activate).setOnClickListener {
                        activateRights(dialogView.context)
                        dialog.dismiss()
                    }
                } else if (status == "2") {
                    AgreementSettings.instance.setNeedRefresh(true)
                    // When the model has no action or URL, an empty string is passed to
                    // Router.open.
                    Router.open(view.context, model?.action()?.url() ?: "")
                }
            }
        } else {
            viewHolder.itemView.findViewById<View>(R.id.rights_container).visibility = View.GONE
        }
    }

    override suspend fun show(): Boolean {
        // Always true, so the container never hides this cell; onBindViewHolder hides only
        // rights_container when there is nothing to show.
        return true
    }

    fun showRightsDialog(context: Context) {
        ThingCommonDialog.Builder(context)
            .setTitle(context.getString(R.string.diy_home_rights_dialog_title))
            .setPositiveButton(context.getString(R.string.diy_home_rights_dialog_confirm), null)
            .show()
    }

    /**
     * isShowToast is true only on the reloads that activateRights starts. It controls both the
     * confirmation dialog when the status comes back as "1" and the error toast.
     */
    private fun loadRights(isShowToast: Boolean) {
        rightsStore.loadDiyHomeData(
            { data ->
                GlobalLoadingDialog.dismissLoading()
                model = data
                if (data.rights().status() == "1" && isShowToast) {
                    showRightsDialog(ActivityStack.getForeActivity())
                }
                // The refresh makes the container bind this cell again with the new model.
                containerControl.refresh(this@DiyHomeExperienceRightsCell)
                ThingSdk.getEventBus().post(data)
            },
            { errorMsg ->
                if (isShowToast)
                    // The error toast appears only on reloads after activation, never on the
                    // silent reload from onResume.
                    ToastUtils.showToast(ActivityStack.getForeActivity(), errorMsg)
                GlobalLoadingDialog.dismissLoading()
            })
    }

    private fun activateRights(context: Context) {
        // The loading dialog stays open until a later loadRights callback or the order-check error
        // path dismisses it.
        GlobalLoadingDialog.showLoading(ActivityStack.getForeActivity())
        rightsStore.checkVasOrder(
            {
                // On success the reload is delayed on a background-dispatcher coroutine in the
                // global scope, so it does not depend on this cell's lifetime.
                CoroutineLauncher.launch(
                    CoroutineDispatchers.globalScope,
                    CoroutineDispatchers.backgroundDispatcher()
                ) {
                    // Thread.sleep blocks a background-dispatcher thread for 3000 ms before the
                    // reload starts.
                    Thread.sleep(3000)
                    loadRights(true)
                }
            },
            { errorMsg ->
                GlobalLoadingDialog.dismissLoading()
                ToastUtils.showToast(ActivityStack.getForeActivity(), errorMsg)
                // Reloads even after a failed order check, with isShowToast true, so a failed
                // reload shows a second error toast.
                loadRights(true)
            })
    }
}
