package unnamed

import android.app.Dialog
import android.content.Context

/** The security settings pages' plain dialog (the delay page only makes one). */
class IpcDialog(context: Context) : Dialog(context)
