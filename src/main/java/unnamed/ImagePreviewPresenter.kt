/*
 * Drives an image preview screen by checking or requesting the external-storage write permission
 * and by downloading an image from a URL, reporting the result with a toast. The stored context is
 * cast to ImagePreviewActivity for the rationale check, the permission request, the download and
 * posting to the UI thread. The presenter therefore only works when it is built with that
 * activity.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.gallery.preview.activity.ImagePreviewActivity
import com.calverex.smart.gallery.preview.contract.ImagePreviewContract

class ImagePreviewPresenter(view: Context) : BasePresenter(), ImagePreviewContract.Presenter {
    private var context: Context

    init {
        context = view
    }

    /**
     * Returns true only when write permission is already granted, and false otherwise. The result
     * of any request made here arrives later through the activity's permission-result callback
     * with request code 1.
     */
    fun checkPermission(context: Context): Boolean {
        val permission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            val shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this.context as ImagePreviewActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            // The permission is only requested when no rationale is due.
            if (!shouldProvideRationale) {
                ActivityCompat.requestPermissions(
                    this.context as ImagePreviewActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
            return false
        } else {
            return true
        }
    }

    fun onPermissionGranted(url: String) {
        // An empty URL returns at once, with no download, callback or toast.
        if (TextUtils.isEmpty(url)) {
            return
        }
        ImageDownloader.download(context as ImagePreviewActivity, url, object : ImageDownloadCallback {
            override fun onDownloadFailed() {
                L.e("ImagePreviewPresenter", "onDownloadFailed")
                (context as ImagePreviewActivity).runOnUiThread {
                    ToastUtil2.showToast(context as ImagePreviewActivity, "download failed")
                }
            }

            override fun onDownloadProgress(progress: Int) {
                // Progress is only logged, and nothing is shown to the user.
                L.e("ImagePreviewPresenter", "onDownloadProgress $progress")
            }

            override fun onDownloadSuccess(filePah: String) {
                L.e("ImagePreviewPresenter", "onDownloadSuccess $filePah")
                (context as ImagePreviewActivity).runOnUiThread {
                    ToastUtil2.showToast(context as ImagePreviewActivity, "download success")
                }
            }
        })
    }
}
