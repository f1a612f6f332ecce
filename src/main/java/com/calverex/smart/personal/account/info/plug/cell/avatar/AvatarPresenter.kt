/*
 * Runs the avatar change flow for the personal info cell. A one-option dialog opens the crop
 * screen, after a storage permission check on versions that need it. The cropped bitmap returned
 * in the result intent is compressed, saved to a per-user file in the avatar cache directory and
 * uploaded, and the view is refreshed on success. A second path takes a preset icon URL from a
 * chooser and sends it to the account. Results come in through onActivityResult and
 * onRequestPermissionsResult: request codes 1 and 2 mark camera and crop results, and 5, 6 and 3
 * pick which action resumes after a grant.
 */
package com.calverex.smart.personal.account.info.plug.cell.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.multimedia.crop.CropActivity
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.personal.icon.choose.activity.ChooseCallback
import com.calverex.smart.personal.icon.choose.activity.PersonalIconChooseActivity
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.utils.CheckPermissionUtils
import java.io.File
import unnamed.AnalyticsUtils
import unnamed.BitmapUtils
import unnamed.CacheDirUtils
import unnamed.EventUtils
import unnamed.FileCopyUtil
import unnamed.GlobalLoadingDialog
import unnamed.PathConstants
import unnamed.PermissionDialog
import unnamed.PermissionUtils
import unnamed.ThingUserProvider
import unnamed.ToastUtils2
import unnamed.VersionUtils

/**
 * Holds the hosting activity for launching screens, dialogs and toasts, and the view whose refresh
 * is called after a successful info update or avatar change.
 */
class AvatarPresenter(
    private val activity: Activity,
    private val view: PersonalInfoAvatarContract.IView,
) :
    BasePresenter(activity), PersonalInfoAvatarContract.IPresenter {

    companion object {
    }

    /**
     * A crop result waiting for processPendingIntent, which runs only when request code 3 is
     * granted; it is cleared after one use so a repeated grant does not upload twice.
     */
    private var pendingIntent: Intent? = null

    init {
        // Requests fresh user info as soon as the presenter exists, so the cell redraws once the
        // update succeeds.
        refreshUserInfo()
    }

    // The cropped image comes back in onActivityResult with request code 2
    private fun startCrop(uri: File?) {
        // The custom action is overridden by setClass below, so the intent always targets
        // CropActivity; "return-data" asks for the bitmap in the extras, which handleCropResult
        // reads under "data".
        val intent = Intent("com.calverex.action.CROP")
        // With a null file no data URI is set on the intent.
        uri?.let { intent.data = Uri.fromFile(it) }
        intent.putExtra("return-data", true)
        intent.putExtra("outputX", 50)
        intent.putExtra("outputY", 50)
        intent.setClass(activity, CropActivity::class.java)
        activity.startActivityForResult(intent, 2)
    }

    private fun getCaptureUri(context: Context, fileSave: File): Uri? {
        var uri: Uri? = null
        val file = context.externalCacheDir
        if (file == null) return null
        uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val authority = context.applicationContext.packageName + ".provider"
                FileProvider.getUriForFile(context, authority, fileSave)
            } else {
                Uri.fromFile(fileSave)
            }
        return uri
    }

    /**
     * Avatar directory plus the user id; with no signed-in user the id is null and string
     * concatenation appends the text "null".
     */
    private fun getCaptureFilePath(): String {
        val uid = ThingUserProvider.getUser()?.user?.uid
        val avatarDirPath = getAvatarDirectory()
        return avatarDirPath + uid
    }

    /**
     * Ends with a separator so a file name can be appended directly.
     */
    private fun getAvatarDirectory(): String {
        return CacheDirUtils.getCacheDirPath() +
            PathConstants.avatarDir +
            File.separator
    }

    /**
     * Uses a "temp" prefix so the cropped output never overwrites the camera capture; for uid 42
     * the name is "temp42" inside the avatar directory.
     */
    private fun getCropFilePath(): String {
        val uid = ThingUserProvider.getUser()?.user?.uid
        val avatarDirPath = getAvatarDirectory()
        return avatarDirPath + "temp" + uid
    }

    private fun ensureAvatarDirectory() {
        val dir = File(getAvatarDirectory())
        if (!dir.exists()) {
            // mkdirs also creates missing parents; its boolean result is ignored.
            dir.mkdirs()
        }
    }

    // The captured photo comes back in onActivityResult with request code 1
    private fun startCamera() {
        // The old capture file is deleted first so a stale photo is not cropped if the camera
        // writes nothing, and the directory must exist before the camera app writes to it.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        val filePath = getCaptureFilePath()
        val file = File(filePath)
        if (file.exists()) {
            FileCopyUtil.deleteFile(file)
        }
        ensureAvatarDirectory()
        val tUri = getCaptureUri(activity, file)
        // "output" is the MediaStore extra that tells the camera where to write; the URI may be
        // null when no external cache exists.
        intent.putExtra("output", tUri)
        activity.startActivityForResult(intent, 1)
    }

    /**
     * Shows the permission dialog and passes the system result back into the activity's
     * onRequestPermissionsResult under the given request code, from where the cell can hand it on
     * to this presenter.
     */
    private fun requestStoragePermission(
        activity: Activity?,
        requestCode: Int,
        vararg permissions: String,
    ) {
        if (activity == null) {
            return
        }
        PermissionDialog.PermissionDialogBuilder(activity)
            .setPermissions(*permissions)
            .setListener(
                object : PermissionUIListener {
                    override fun onDenied(deniedPermissions: List<String>) {
                    }

                    override fun onGranted(
                        permissions: List<String>,
                        interceptOther: Boolean,
                    ) {
                    }

                    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
                        forwardPermissionResult(activity, requestCode, permissions, grantResults)
                    }
                }
            )
            .build()
            .show()
    }

    /**
     * Any exception while reading the extras is printed and treated as no bitmap. A bitmap is
     * compressed with a target of 200, saved to the crop path and uploaded under a loading dialog.
     * A missing bitmap or a failed save shows the D0 toast.
     */
    private fun handleCropResult(data: Intent?) {
        var bitmap: Bitmap? = null
        if (data != null) {
            try {
                val extras: Bundle? = data.extras
                if (extras != null) {
                    bitmap = extras.getParcelable<Bitmap>("data")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (bitmap != null) {
            val compressed = BitmapUtils.compressToSize(bitmap, 200)
            if (FileCopyUtil.saveBitmap(compressed, getCropFilePath())) {
                GlobalLoadingDialog.show(activity)
                val user = ThingUserProvider.getUser()
                user?.uploadUserAvatar(File(getCropFilePath()), object : IBooleanCallback {
                    override fun onSuccess() {
                        // The upload callbacks post to the UI thread before touching the dialog,
                        // event bus and view.
                        activity.runOnUiThread {
                            GlobalLoadingDialog.hide()
                            EventUtils.postUserInfoChanged()
                            view.refresh()
                        }
                    }

                    override fun onError(code: String, error: String) {
                        activity.runOnUiThread {
                            var message = error
                            // Error code "2309" is shown as the D0 string; any other code shows
                            // the error text as received.
                            if ("2309" == code) {
                                message = activity.getString(R.string.D0)
                            }
                            ToastUtils2.showShort(activity, message)
                            GlobalLoadingDialog.hide()
                        }
                    }
                })
            } else {
                ToastUtils2.showShort(activity, R.string.D0)
            }
        } else {
            ToastUtils2.showShort(activity, R.string.D0)
        }
    }

    /**
     * Handles a stored crop result at most once, then drops it.
     */
    private fun processPendingIntent() {
        val data = pendingIntent
        if (data != null) {
            handleCropResult(data)
            pendingIntent = null
        }
    }

    private fun forwardPermissionResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Errors are ignored; the view refreshes only when the update succeeds.
     */
    private fun refreshUserInfo() {
        val user = ThingUserProvider.getUser()
        user?.updateUserInfo(object : IResultCallback {
            override fun onError(code: String, error: String) {}

            override fun onSuccess() {
                view.refresh()
            }
        })
    }

    /**
     * Shows a loading dialog, sends the chosen URL to the account and hides the dialog on either
     * outcome, using the same "2309" message mapping as the upload path.
     */
    private fun updateAvatarFromUrl(url: String) {
        GlobalLoadingDialog.show(activity)
        val user = ThingUserProvider.getUser()
        user?.updateAvatarWithImageUrl(url, object : IBooleanCallback {
            override fun onSuccess() {
                GlobalLoadingDialog.hide()
                EventUtils.postUserInfoChanged()
                view.refresh()
            }

            override fun onError(code: String, error: String) {
                GlobalLoadingDialog.hide()
                var message = error
                if ("2309" == code) {
                    message = activity.getString(R.string.D0)
                }
                ToastUtils2.showShort(activity, message)
            }
        })
    }

    override fun showIconChooser(context: Context) {
        val activity = resolveActivity(context)
        // A FragmentActivity is needed for its supportFragmentManager; any other context returns
        // without showing anything.
        if (activity == null || activity !is FragmentActivity) {
            return
        }
        val personalIconChooseActivity =
            PersonalIconChooseActivity(
                object : ChooseCallback {
                    override fun onChosen(url: String) {
                        updateAvatarFromUrl(url)
                    }
                }
            )
        // The chooser is shown through the fragment manager under the tag "choose" and reports the
        // picked URL through onChosen.
        personalIconChooseActivity.show(activity.supportFragmentManager, "choose")
    }

    fun pickFromGallery() {
        // On versions that need runtime permissions, crop starts at once if write storage is held;
        // otherwise request code 6 is used and onRequestPermissionsResult resumes the crop once it
        // is granted.
        if (VersionUtils.needsRuntimePermission()) {
            val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
            if (PermissionUtils.hasPermission(activity, permission)) {
                startCrop(null)
                return
            }
            requestStoragePermission(activity, 6, permission)
            return
        }
        startCrop(null)
    }

    override fun showImageSourceDialog() {
        AnalyticsUtils.trackEvent("3188fddfce75dc5f8d25caa71ac5cd9f")
        // The dialog has one option, so any chosen position leads to pickFromGallery; cancel does
        // nothing.
        val options = arrayOf(activity.getString(R.string.a1))
        FamilyDialogUtils.showSingleChooseDialog(
            activity,
            options,
            object : FamilyDialogUtils.SingleChooseListener {
                override fun onChoose(position: Int) {
                    pickFromGallery()
                }

                override fun onCancelClick() {}
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        CheckPermissionUtils(activity)
        // Only RESULT_OK (-1) is handled; cancelled or failed results are ignored for every
        // request code.
        if (resultCode == -1) {
            when (requestCode) {
                1 -> {
                    // Crops the photo the camera wrote to the capture path that startCamera
                    // prepared.
                    val filePath = getCaptureFilePath()
                    val photoFile = File(filePath)
                    startCrop(photoFile)
                }
                2 -> handleCropResult(data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only the first result is checked; an empty array, as from a cancelled request, counts as
        // denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == 0
        when (requestCode) {
            6 -> {
                if (granted) {
                    startCrop(null)
                } else {
                    ToastUtils2.showShort(activity, activity.getString(R.string.k3))
                }
            }
            5 -> {
                if (granted) {
                    startCamera()
                } else {
                    ToastUtils2.showShort(activity, activity.getString(R.string.k3))
                }
            }
            // Denial here shows a long toast, unlike the short toasts for codes 6 and 5.
            3 -> {
                if (granted) {
                    processPendingIntent()
                } else {
                    ToastUtils2.showLong(activity, activity.getString(R.string.k3))
                }
            }
        }
    }
}
