/*
 * Shows a camera snapshot and lets the user manage its privacy-zone areas. The presenter pushes
 * the area list through updateAreas and the picture through showNapShot. The activity mirrors that
 * list in two places: the tab row in areaContainer and the drawing in napShotView. Tab taps change
 * which area is selected locally, while the add, delete and reset buttons are forwarded to the
 * presenter. onCreate must inflate the binding before initView runs, and the lifecycle callbacks
 * are passed on to the presenter.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.CameraPrivacyZoneBinding
import unnamed.CameraLogger
import unnamed.MultiScreenNapShotPresenter

class CameraPrivacyZoneSettingActivity : BaseCameraActivity(), CameraMultiScreenNapShotContract.View {

    companion object {
        private const val TAG = "CameraMultiScreenNapShotActivity"

        /**
         * The device id travels under the "extra_camera_uuid" key, and a new Intent is returned on
         * every call.
         */
        fun newIntent(devId: String?, context: Context?): Intent? {
            val intent = Intent(context, CameraPrivacyZoneSettingActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    private lateinit var binding: CameraPrivacyZoneBinding
    private var presenter: MultiScreenNapShotPresenter? = null
    /**
     * Position i in this list matches tab i in areaContainer. updateAreas replaces the list as a
     * whole rather than editing it in place.
     */
    private var areas: List<CameraPolygonDetectionAreaBean> = mutableListOf()


    /**
     * Any index at or past the end yields null, so the loop over childCount can run past the real
     * areas; for example, with 2 areas, index 3 gives null.
     */
    private fun getAreaAt(index: Int): CameraPolygonDetectionAreaBean? =
            if(index < areas.size) areas[index]
            else null


    private fun initPresenter() {
        // The presenter is created after initView, so until this line the button handlers'
        // presenter?. calls do nothing.
        presenter = MultiScreenNapShotPresenter(this, mDevId, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, 0xff161823.toInt())
        val content = findViewById<ViewGroup>(android.R.id.content)
        // With fitsSystemWindows off and the fullscreen flag below, the layout draws under the
        // status bar.
        content.getChildAt(0).fitsSystemWindows = false
        // 全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // 响应关闭
        binding.closeButton.setOnClickListener {
            finish()
        }
        // 响应重置
        binding.resetButton.setOnClickListener {
            // 弹出二次确认框
            FamilyDialogUtils.showBooleanConfirmDialog(this, getString(R.string.t5), "", getString(com.calverex.smart.ipc.camera.ui.R.string.sb), getString(R.string.d),
                    true, object : BooleanConfirmAndCancelListener {
                override fun onCancel(obj: Any?): Boolean {
                    return true
                }

                // Only a confirmed dialog clears the areas; cancelling leaves them unchanged.
                override fun onConfirm(obj: Any?): Boolean {
                    presenter?.resetAreas()
                    return true
                }

            })

        }

        // 初始化多个选分割框
        for (index in 0 until binding.areaContainer.childCount) {
            // Each child of areaContainer is cast to TextView, so any other view type placed there
            // would throw.
            val childView = binding.areaContainer.getChildAt(index) as TextView
            childView.apply {
                // The tag holds the tab's position, which the click handler uses to find the
                // matching area.
                tag = index
                setOnClickListener {
                    CameraLogger.e(TAG, "onSingleTapUp")
                    areas.forEach {
                        // Exactly the area equal to the tapped tab's area is marked selected. If
                        // the tag is past the list end, every area is deselected.
                        it.isSelected = it == getAreaAt(tag as Int)
                    }
                    notifyDataSetChanged()
                }
            }

        }

        // 点击增加区域
        binding.drawButton.setOnClickListener {
            presenter?.addArea()
        }

        binding.clearButton.setOnClickListener {
            presenter?.deleteArea()
        }

        // 设置图片的监听器
        binding.napShotView.setOnMultiScreenNapShotViewListener(object : MultiScreenNapShotView.OnMultiScreenNapShotViewListener {
            // Edits made in the drawing view re-render the tabs and buttons.
            override fun onAreaChanged() {
                notifyDataSetChanged()
            }
        })

    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }

    /**
     * 显示或者隐藏新增
     */
    override fun setAddVisible(isVisible: Boolean) {
        // notifyDataSetChanged later resets clearButton's visibility from the area count,
        // overriding this value.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.drawButton.visibility = visibility
        binding.clearButton.visibility = visibility
    }

    /**
     *  要显示的图片
     */
    override fun showNapShot(bitmap: Bitmap?) {
        // Posting delays the read until the view has its laid-out width and height, which are then
        // handed to the presenter.
        fun applyNapShotSize() = binding.ivNapShot.post {
            presenter?.apply {
                setViewSize(binding.ivNapShot.width, binding.ivNapShot.height)
            }
        }

        bitmap?.also { bmp ->
            binding.napShotContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener at once means the resize runs only on the first layout
                    // pass after each snapshot.
                    binding.napShotContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    binding.ivNapShot.apply {
                        val layoutParams = binding.ivNapShot.layoutParams as ConstraintLayout.LayoutParams
                        val viewWidth = binding.ivNapShot.width.toFloat()
                        val viewHeight = binding.ivNapShot.height.toFloat()
                        val bitmapRatio = bmp.width.toFloat() / bmp.height.toFloat()

                        // Fits the image inside the view by shrinking one side. A 1000x500 view
                        // (ratio 2) with a 1920x1080 bitmap (ratio 1.78) gets width 500*1.78=888.
                        // A 400x100 bitmap (ratio 4) instead gets height 1000/4=250.
                        if (bitmapRatio > viewWidth / viewHeight) {
                            layoutParams.height = (viewWidth / bitmapRatio).toInt()
                        } else {
                            layoutParams.width = (viewHeight * bitmapRatio).toInt()
                        }
                        binding.ivNapShot.layoutParams = layoutParams

                        setImageBitmap(bmp)
                        applyNapShotSize()
                    }

                }
            })

        } ?: run {
            // A null bitmap keeps the current image but still reports the view size.
            applyNapShotSize()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which reads it.
        binding = CameraPrivacyZoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initPresenter()

    }


    /**
     * 展示数据
     */
    @SuppressLint("SetTextI18n")
    override fun notifyDataSetChanged() {
        CameraLogger.e(TAG, "notifyDataSetChanged：$areas")
        // ui的更新
        var index = 1
        // Labels count from 1 and only for tabs that have an area. Because areas fill positions
        // from 0, tab i is labelled i+1.
        for (i in 0 until binding.areaContainer.childCount) {
            val childView = binding.areaContainer.getChildAt(i) as TextView
            val area = getAreaAt(i)
            if (area != null) {
                childView.setText("${getString(R.string.Q4)}${index++}")
                childView.visibility = View.VISIBLE
                childView.isSelected = area.isSelected
            } else {
                childView.visibility = View.GONE
            }

        }

        binding.napShotView.refreshAreas()
        // Clear is hidden unless more than one area exists; with 1 area it is GONE.
        binding.clearButton.visibility = if (areas.size > 1) View.VISIBLE else View.GONE
        // Adding is allowed while there are fewer areas than tabs. With 4 tabs and 4 areas, draw
        // is disabled and drawn at alpha 0.5.
        binding.drawButton.isEnabled = areas.size < binding.areaContainer.childCount
        binding.drawButton.alpha = if (binding.drawButton.isEnabled) 1f else 0.5f

    }

    // 结果集的变化情况
    override fun updateAreas(items: List<CameraPolygonDetectionAreaBean>) {
        areas = items
        // The drawing view gets the new list before notifyDataSetChanged calls refreshAreas.
        binding.napShotView.updateDetectionAreas(items)
        notifyDataSetChanged()
    }

    override fun getPageName(): String? {
        return TAG
    }

    override fun initSystemBarColor() {
        // Removes the fullscreen flag that initView adds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified only after the base activity has handled the event.
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }


}
