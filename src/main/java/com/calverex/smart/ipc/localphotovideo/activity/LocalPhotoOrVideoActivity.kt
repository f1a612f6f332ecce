/*
 * Album screen for local photos and videos that loads media only once write access to external
 * storage is granted. It asks for the permission when missing and, on the result for the same
 * request code, loads media or shows a toast.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.Manifest
import android.content.pm.PackageManager
import com.calverex.smart.album.R
import com.calverex.smart.album.activity.AlbumActivity
import unnamed.LocalPhotoPresenter
import unnamed.PermissionRequestUtils
import unnamed.IconToastUtils

class LocalPhotoOrVideoActivity : AlbumActivity() {

    override fun requestStoragePermission() {
        when {
            PermissionRequestUtils.hasPermission(
                this@LocalPhotoOrVideoActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) -> {
                // Already granted, so media loads right away with no prompt.
                presenter?.loadMedia()
            }

            // 10 is the storage permission request code
            else -> PermissionRequestUtils.requestPermission(
                this@LocalPhotoOrVideoActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // Results for other request codes are ignored here after the base class handles them.
            10 == requestCode -> when {
                // An empty result array, as when the request is interrupted, counts as a denial
                // and shows the toast.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    presenter?.loadMedia()
                }

                else -> IconToastUtils.showToast(
                    this@LocalPhotoOrVideoActivity, R.string.i
                )
            }
        }
    }

    override fun initPresenter() {
        // Uses the album names and paths held by the base activity, so they must be set before
        // this is called.
        presenter = LocalPhotoPresenter(this, this, albumNames, absolutePaths)
    }

}
