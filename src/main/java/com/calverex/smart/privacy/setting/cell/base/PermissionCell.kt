/*
 * Base for settings rows that show runtime permission state. Subclasses pass the permissions and
 * supply the title and intro strings, and each bind reads PermissionUtils.isGranted for those
 * permissions. Tapping a row opens the system app-details screen; a return with APP_SETTINGS_RC
 * posts a PermissionRefreshEvent on the ThingSdk event bus. Each cell is registered on that bus
 * from onCreate until onDestroy. It refreshes itself through containerControl when the event
 * arrives or onResume runs, so a permission changed in settings shows up on return.
 */
package com.calverex.smart.privacy.setting.cell.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.R
import com.calverex.smart.privacy.setting.event.IRefreshPermissionEvent
import com.calverex.smart.sdk.ThingSdk
import unnamed.PermissionRefreshEvent
import unnamed.PermissionUtils
import unnamed.PrivacySettingBean
import unnamed.SettingViewHolder

abstract class PermissionCell(
    private val permissions: Array<out String>,
    private val showItemDecoration: Boolean = true
) : BaseArcherCell<SettingViewHolder>(), IRefreshPermissionEvent {
    /**
     * Single-permission constructor; showItemDecoration keeps its default of true.
     */
    constructor(permission: String) : this(arrayOf(permission))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored. Posting an event instead of refreshing directly lets
        // every PermissionCell registered on the bus update, not only this one.
        if (requestCode == APP_SETTINGS_RC) {
            ThingSdk.getEventBus().post(PermissionRefreshEvent())
        }
    }


    override fun onCreate(context: Context?) {
        super.onCreate(context)
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    override fun onEventMainThread(model: PermissionRefreshEvent) {
        containerControl.refresh(this)
    }

    override fun onResume() {
        super.onResume()
        containerControl.refresh(this)
    }

    override fun onBindViewHolder(viewHolder: SettingViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bindData(
            PrivacySettingBean(
                getTitle(context), getIntro(context),
                PermissionUtils.isGranted(context, *permissions)
            ).apply {
                showItemDecoration = this@PermissionCell.showItemDecoration
            }
        )

        viewHolder.itemView.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
            // Only with an Activity context is the screen started with APP_SETTINGS_RC, the code
            // onActivityResult checks. Otherwise the refresh depends on onResume alone.
            if (context is Activity) {
                context.startActivityForResult(intent, APP_SETTINGS_RC)
            } else {
                // Needed when starting from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SettingViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_privacy_setting,parent,false)
        return SettingViewHolder(v)
    }

    protected abstract fun getTitle(context: Context): String

    protected abstract fun getIntro(context: Context): String

    companion object {
        // Request code for returning from the app details settings screen
        private const val APP_SETTINGS_RC = 7534
    }
}
