/*
 * Shows a permission dialog titled with the app name, and opens this app's system details settings
 * when button 1 is chosen. Nothing is shown when React has no current activity.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.R
import com.calverex.smart.utils.DialogUtil

/*
* access this permission settings dialog
*/
class PermissionSettingsDialog(private val reactContext: ReactApplicationContext) {
    /**
     * 处理弹框的按钮的结果
     */
    private fun handleDialogResult(which: Int) {
        // Only button 1 opens settings; any other button just closes the dialog.
        if (which == 1) {
            val activity = reactContext.currentActivity
            if (activity != null) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI makes the system open this app's details page.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
        }
    }

    fun showPermissionDialog() {
        val title: String = ServiceLocator.getApplication().resources.getString(R.string.a)

        val appName: String = ServiceLocator.getApplicationAgent().appName
        // Fills string resource a with the app name to make the title.
        val dialogTitle = StringFormatUtil.formatString(title, appName)

        val activity = reactContext.currentActivity
        if (activity != null) {
            DialogUtil.showPermissionSettingsDialog(
                activity,
                dialogTitle
            ) { dialog, which -> handleDialogResult(which) }
        }
    }


}
