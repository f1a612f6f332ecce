package unnamed

import android.content.Context

/**
 * How the guide page's tip dialog is shown: its title and whether the back key closes it.
 */
class TipDialogConfig(val context: Context, val title: String?, val cancelable: Boolean)
