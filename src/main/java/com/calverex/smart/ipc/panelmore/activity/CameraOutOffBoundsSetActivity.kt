/*
 * Shows a camera snapshot with polygon detection areas drawn over it, and lets the user confirm
 * them. The activity is the contract's view. The presenter pushes the snapshot through
 * showSnapshot and the areas through showAreas, and lifecycle calls and the confirm button are
 * forwarded back to it. Once the snapshot view has been fitted to the bitmap's aspect ratio, or at
 * once when the bitmap is null, the view's measured size is reported to the presenter. The
 * presenter is created only after the binding is inflated and set as content, so every callback
 * can reach the views.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import unnamed.ActivityOutOffBoundsSetBinding
import unnamed.OutOffBoundsSetPresenter

class CameraOutOffBoundsSetActivity : BaseCameraActivity(), CameraOutOffBoundsSetContract.View {
    private var presenter: OutOffBoundsSetPresenter? = null
    /**
     * Replaced as a whole by each showAreas call, never merged.
     */
    private var areaList: List<CameraPolygonDetectionAreaBean> = mutableListOf()
    private lateinit var binding: ActivityOutOffBoundsSetBinding
    companion object {
        @JvmStatic
        fun createIntent(devId: String?, context: Context?): Intent {
            val intent = Intent(context, CameraOutOffBoundsSetActivity::class.java)
            // The device id goes under the "extra_camera_uuid" key; a null id still adds the key.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    private fun onConfirmClick(v: View?) {
        presenter?.confirm()
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    override fun getPageName(): String {
        return "CameraOutOffBoundsSetActivity"
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The literal exceeds Int's range, so Kotlin types it as Long; toInt keeps the same 32
        // bits as an opaque ARGB color.
        StatusBarCompat.setStatusBarColor(this, 0xFF161823.toInt())
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        // The first child of the content frame is the binding root; turning off fitsSystemWindows
        // together with FLAG_FULLSCREEN lets the layout extend under the status bar.
        val child = content.getChildAt(0)
        child.fitsSystemWindows = false
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun initSystemBarColor() {
        // Removes the flag that initView adds, so whichever of the two runs later decides whether
        // the window is full screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }

    override fun showAreas(items: List<CameraPolygonDetectionAreaBean>) {
        this.areaList = items
        // The area view gets the new list first, and refreshAreas then redraws it.
        binding.areaView.updateDetectionAreas(items)
        binding.areaView.refreshAreas()
    }

    private fun notifySizeReady() {
        // Reads the current pixel size of the snapshot view, so it must run after the layout that
        // applies any new layout params.
        presenter?.setViewSize(binding.ivNapShot.width, binding.ivNapShot.height)
    }

    override fun showSnapshot(bitmap: Bitmap?) {
        // Posting to the view's queue defers the size report until the pending layout pass has
        // run.
        val ready = {
            binding.ivNapShot.post { notifySizeReady() }
        }
        if (bitmap != null) {
            binding.snapshotContainer.viewTreeObserver.let {
                // Waits for a layout pass so the snapshot view has a measured size before it is
                // compared with the bitmap.
                it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on its first call, so each showSnapshot call resizes the view
                        // only once.
                        binding.snapshotContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val params = binding.ivNapShot.layoutParams
                        params as ConstraintLayout.LayoutParams
                        val width = binding.ivNapShot.width.toFloat()
                        val height = binding.ivNapShot.height.toFloat()
                        val bitmapWidth = bitmap.width.toFloat()
                        val bitmapHeight = bitmap.height.toFloat()
                        val deviceRAtioed = width / height
                        val bitmapRatio = bitmapWidth / bitmapHeight
                        // Shrink one side of the snapshot view so it keeps the bitmap's aspect ratio
                        if (bitmapRatio > deviceRAtioed) {
                            // Example: a 1000x1000 view (ratio 1.0) with a 1920x1080 bitmap (ratio
                            // about 1.78) gets height 1000 / 1.78 = 562, and the width stays 1000.
                            params.height = (width / bitmapRatio).toInt()
                        } else {
                            // Example: with a 1080x1920 bitmap (ratio 0.5625) in the same view,
                            // the width becomes 1000 * 0.5625 = 562, and the height stays 1000.
                            params.width = (height * bitmapRatio).toInt()
                        }
                        binding.ivNapShot.layoutParams = params
                        binding.ivNapShot.setImageBitmap(bitmap)
                        ready()
                    }
                })
            }
        } else {
            // With no bitmap, the view keeps its layout size and that size is reported as is.
            ready()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutOffBoundsSetBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Note the argument order here: context, then device id, then the view.
        presenter = OutOffBoundsSetPresenter(this, mDevId, this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told after the activity's own teardown has run.
        presenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }
}
