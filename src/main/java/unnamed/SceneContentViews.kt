package unnamed

import android.content.Context
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager
import com.calverex.smart.uispecs.component.dialog.ChooseBgDialog
import com.calverex.smart.uispecs.component.dialog.PaletteDialog
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean

/** A page's content of the scene icon style pager (SceneContentPagerAdapter): the dialog manager that makes its view. */
typealias ContentPageView = BaseDialogManager

/** The colour page: the lighting dialog's palette, with no listener. */
fun PaletteContentView(context: Context?, bean: LightContentTypePaletteBean): ContentPageView = PaletteDialog(context, bean, null)

/** The icon page: the grid of offered images, as the background page shows them, with no listener. */
fun ChooseIconContentView(context: Context?, bean: LightContentTypeChooseBG): ContentPageView = ChooseBgDialog(context, bean, null)
