/*
 * Shows the current user's avatar in a list cell and sends taps to AvatarPresenter. Binding loads
 * headPic through Fresco, or a default drawable when it is empty, preferring a themed URI from the
 * dynamic drawable service. The arrow is hidden when the edit mode is DISABLE. The presenter is
 * created in onCreate only for an Activity context, activity and permission results are forwarded
 * to it, and its refresh call asks the container to rebind this cell.
 */
package com.calverex.smart.personal.account.info.plug.cell.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.info.plug.cell.base.BaseArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import unnamed.BusinessRequests
import unnamed.CompoundDrawableTintHelper
import unnamed.PortraitEditMode
import unnamed.ServiceLocator
import unnamed.ThingUserProvider

@ArcherCell
class PersonalInfoAvatarCell :
    BaseArcherCell<PersonalInfoAvatarCell.AvatarViewHolder>(),
    View.OnClickListener,
    PersonalInfoAvatarContract.IView {

    /**
     * Null until onCreate receives an Activity; every call goes through ?. so taps and results
     * before that, or with any other context, are dropped.
     */
    private var presenter: PersonalInfoAvatarContract.IPresenter? = null

    /**
     * The service is looked up on first access only; a null result falls back to the plain
     * resource URI at bind time.
     */
    private val drawableServiceLazy: Lazy<AbsDynamicDrawableService?> =
        lazy { ServiceLocator.getService(AbsDynamicDrawableService::class.java.name) as AbsDynamicDrawableService? }

    private val drawableService: AbsDynamicDrawableService?
        get() = drawableServiceLazy.value

    /**
     * Read again on every access, so binding and clicks always see the current mode.
     */
    private val avatarMode: PortraitEditMode
        get() = BusinessRequests.instance.getAvatarEditMode()

    override fun refresh() {
        // Asks the container to rebind this cell, which re-runs onBindViewHolder with fresh user
        // data.
        containerControl.notifyCellChanged(this)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder) {
        holder.itemView.setOnClickListener(this)
        val userInfo = ThingUserProvider.getUser()?.user
        val avatarUrl = userInfo?.headPic
        // isEmpty covers both a null user or headPic and an empty string.
        if (TextUtils.isEmpty(avatarUrl)) {
            val defaultAvatar = R.drawable.personal_user_icon_default
            holder.avatarView?.let {
                // Prefer the themed drawable when the dynamic resource service provides one
                val dynamicLink = drawableService?.getDynamicDrawableUri(defaultAvatar)
                it.setImageURI(dynamicLink ?: UriUtil.getUriForResourceId(defaultAvatar))
            }
        } else {
            holder.avatarView?.let {
                val uri = Uri.parse(avatarUrl)
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build()
                it.controller = controller
            }
        }

        val arrowView = holder.arrowView
        arrowView?.let {
            val mode = avatarMode
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
            // between modes.
            val visibility = if (mode === PortraitEditMode.DISABLE) View.INVISIBLE else View.VISIBLE
            it.visibility = visibility
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): AvatarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.F, parent, false)
        return AvatarViewHolder(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // TAKE_PHOTO opens the source dialog and DEFAULT_ICON opens the icon chooser with the
        // tapped view's context; any other mode, DISABLE included, does nothing.
        if (avatarMode === PortraitEditMode.TAKE_PHOTO) {
            presenter?.showImageSourceDialog()
        } else if (avatarMode === PortraitEditMode.DEFAULT_ICON) {
            presenter?.showIconChooser(v!!.context)
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        if (context is Activity) {
            presenter = AvatarPresenter(context, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so binding skips the image when the layout lacks this view.
         */
        val avatarView: SimpleDraweeView? = itemView.findViewById(R.id.q)
        val arrowView: View? = itemView.findViewById(R.id.p)
        /**
         * Points to the same view as arrowView but typed as TextView, so it can take a tinted
         * compound drawable.
         */
        private val arrowTextView: TextView = itemView.findViewById(R.id.p)

        init {
            val ctx = itemView.context
            // Only the third of the four slots holds the more-arrow drawable; the other slots stay
            // empty.
            val arrowDrawables =
                arrayOf(
                    null,
                    null,
                    ContextCompat.getDrawable(ctx, com.calverex.smart.uispecs.R.drawable.baselist_text_more),
                    null,
                )
            // Tints the arrow with a single theme color for every state.
            val tintColors = ColorStateList.valueOf(ThingTheme.B6().n6)
            CompoundDrawableTintHelper.setCompoundDrawableTint(arrowTextView, arrowDrawables, tintColors)
        }
    }
}
