/*
 * Supplies the home toolbar with live avatar, family-name and family-selector data from the
 * home-data service, an add icon tinted to the toolbar icon colour, and a select view.
 * setupToolbar passes this object to the toolbar service, which then reads the getters. The
 * home-data API and the fallback image view are each created lazily on first use and reused after
 * that.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.IToolbarDataSource
import com.calverex.smart.homepage.api.AbsHomeDataService
import com.calverex.smart.homepage.api.AbsHomeToolbarService
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.R

/**
 * Data source implementation for home toolbar
 */
class HomeToolbarDataSource(
    private val context: Context,
    private val customSelectView: View?,
    private val addMenuName: String?
) : IToolbarDataSource {

    /**
     * Resolved on the first call to any of the three LiveData getters; the !! throws if no
     * AbsHomeDataService is registered.
     */
    private val homeDataLazy = lazy {
        serviceOf(AbsHomeDataService::class)!!.getHomeDataApi()
    }

    override fun getAvatar(): LiveData<String?> {
        return homeDataLazy.value.avatar
    }

    override fun getFamilyName(): LiveData<String?> {
        return homeDataLazy.value.familyName
    }

    override fun getShowFamilyManage(): LiveData<Boolean> {
        return homeDataLazy.value.showFamilySelector
    }

    /**
     * Built only when no customSelectView was passed in, and only once, so getCustomSelectView and
     * setupToolbar work on the same instance.
     */
    private val adImageLazy = lazy {
        ImageView(context).apply {
            val colorL = ContextCompat.getColor(context, R.color.toolbar_icon_color)
            setColorFilter(colorL)
            setImageResource(com.calverex.smart.home.adv.R.drawable.ics_adv_home)
        }
    }

    /**
     * The !! throws if the add drawable cannot be loaded.
     */
    override fun getAddIcon(): Drawable? {
        return DrawableTintUtil.tint(
            ContextCompat.getDrawable(context, com.calverex.smart.home.adv.R.drawable.ics_adv_add)!!,
            ContextCompat.getColor(context, R.color.toolbar_icon_color)
        )
    }
    override fun getCustomSelectView(): View {
        return customSelectView ?: adImageLazy.value
    }

    override fun getAddMenuName(): String? {
        return addMenuName
    }
    /**
     * If no AbsHomeToolbarService is registered, the safe call skips initialisation, but the
     * margins below are still applied.
     */
    fun setupToolbar(lifecycleOwner: LifecycleOwner, context: Context, toolbar: androidx.appcompat.widget.Toolbar) {
        serviceOf(AbsHomeToolbarService::class)?.initToolbar(
            context,
            lifecycleOwner,
            toolbar,
            this
        )
        // This is the same view that getCustomSelectView hands to the toolbar. The cast throws
        // unless the view already has margin layout params, so it runs after initToolbar has had
        // the chance to attach the view.
        val params = (customSelectView ?: adImageLazy.value).layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = getAppDimen(R.dimen.toolbar_select_margin_left)
        params.rightMargin = getAppDimen(R.dimen.toolbar_select_margin_right)
    }


}
