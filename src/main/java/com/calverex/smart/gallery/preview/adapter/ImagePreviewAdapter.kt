/*
 * Shows a list of photos as swipeable, zoomable pages for a ViewPager, loading each page's image
 * with Fresco. The constructor reads the display size once to set the decode limits, which every
 * page request then uses. When the pager asks for a page, instantiateItem inflates a layout, sets
 * the zoom limit and tap handling, and starts an image request; destroyItem clears the controller
 * and removes the view. Callers swap the list with setData, and because getItemPosition always
 * returns POSITION_NONE, all pages are rebuilt on the next data change notice.
 */
package com.calverex.smart.gallery.preview.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.gallery.preview.R
import com.calverex.smart.gallery.preview.widget.draweeview.AbstractAnimatedZoomableController
import com.calverex.smart.gallery.preview.widget.draweeview.ZoomableDraweeViewSupport
import com.calverex.smart.gallerypick.bean.PhotoInfo
import java.io.File
import unnamed.DoubleTapGestureListener

/**
 * @Description ViewPager的图片预览适配器
 *
 */
class ImagePreviewAdapter(
    context: Context,
    photoList: List<PhotoInfo>,
    maxScale: Float,
) : PagerAdapter() {

    companion object {
        private val TAG = "ImagePreviewAdapter"
    }
    // 点击事件
    private var clickListener: OnGalleryViewClickListener? = null
    //屏幕宽度
    private var screenWidth = 1000
    private var maxViewHeight = 1000
    private var context: Context? = null
    private var photoList: List<PhotoInfo> = photoList
    private var maxScale: Float = maxScale
    init {
        this.context = context
        this.maxScale = maxScale
        // If reading the display metrics throws, both limits stay at 1000 and the error is only
        // logged.
        try {
            screenWidth = context.resources.displayMetrics.widthPixels
            // Takes half the screen height but never less than the screen width; for example,
            // 1080x2340 gives 1170, while 1080x1920 gives 960, which is raised to 1080.
            maxViewHeight = (context.resources.displayMetrics.heightPixels * 0.5).toInt().coerceAtLeast(screenWidth)
        } catch (exception: Exception) {
            L.w(TAG, "ImagePreviewAdapter  $exception")
        }
    }

    /**
     * 初始化图片视图
     *
     * @param context
     * @param position
     * @return
     */
    private fun createPageView(context: Context, position: Int): View {
        val view = View.inflate(context, R.layout.item_image_preview, null)
        var drawee = view.findViewById<ZoomableDraweeViewSupport>(R.id.zd_photo_view)
        // The view's zoomable controller must be an AbstractAnimatedZoomableController, because
        // this cast throws for any other type.
        val zoomController : AbstractAnimatedZoomableController? = drawee.zoomableController as AbstractAnimatedZoomableController

        //图片最大可放大的比例
        zoomController?.setMaxScale(maxScale)
        var photo = photoList[position]
        //根据原图地址生成Uri
        var uri: Uri? = null
        // If originalUrl is null or empty, uri stays null and is still passed on as the request
        // source.
        if (!TextUtils.isEmpty(photo.originalUrl)) {
            // Any path that contains "http" anywhere is parsed as a URI, and everything else is
            // treated as a local file path.
            if (photo.originalUrl?.contains("http") == true) {
                uri = Uri.parse(photo.originalUrl)
            } else {
                uri = Uri.fromFile(File(photo.originalUrl))
            }
        }

        //设置图片的显示形式
        drawee.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        drawee.setAllowTouchInterceptionWhileZoomed(true)
        drawee.setIsLongpressEnabled(false)

        // A confirmed single tap notifies the click listener first and then falls through to the
        // default double-tap handling.
        drawee.setTapListener(object : DoubleTapGestureListener(drawee){
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                clickListener?.onGalleryViewClick()
                return super.onSingleTapConfirmed(event)
            }
        })
        //现在开始设置请求的Controller
        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        // Asks Fresco to decode at about the screen width and maxViewHeight instead of full size,
        // which bounds the memory each page uses.
        builder.setResizeOptions(ResizeOptions(screenWidth, maxViewHeight))
        val imageRequest = builder.build()
        //开始加载
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .build()

        drawee.controller = controller
        drawee.setOnClickListener {
            onContentClick(it)
        }
        return view
    }

    private fun onContentClick(view: View?) {
    }

    /**
     * 销毁预加载以外的view对象(Destroy any view object beyond the preloading)
     * @param container
     * @param position
     * @param any
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The controller is cleared only when the position is still inside the current list and
        // the page object is a ZoomableDraweeViewSupport; the view is removed from the container
        // in every case.
        if (photoList.isNotEmpty()) {
            if (position < photoList.size){
               (any as? ZoomableDraweeViewSupport)?.controller = null
            }
        }
        container.removeView(any as View)
    }

    /**
     * 得到图片数目(Number of photos)
     *
     * @return
     */
    override fun getCount(): Int {
        return photoList.size
    }

    /**
     * 获取图片数据
     *
     * @return
     */
    val data: List<PhotoInfo>
        get() = photoList

    /**
     * 返回POSITION_NONE，使数据更新后页面重新创建
     *
     * @param any
     * @return
     */

    override fun getItemPosition(any: Any): Int {
        // Marks every page as changed, so notifyDataSetChanged destroys and re-creates all pages
        // instead of reusing them.
        return POSITION_NONE
    }
    /**
     * 此方法用来显示tab上的名字(This method is used to display tab names)
     *
     * @param position
     * @return
     */
    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    /**
     * Only swaps the list, so the caller has to call notifyDataSetChanged afterwards for the pager
     * to show it.
     */
    fun setData(list: ArrayList<PhotoInfo>) {
        photoList = list
    }

    /**
     * 设置事件监听
     *
     * @param clickListener
     */
    fun setOnGalleryViewClickListener(clickListener: OnGalleryViewClickListener) {
        this.clickListener = clickListener
    }

    /**
     * 初始化item(Initial item view)
     *
     * @param container
     * @param position
     * @return
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // context is set in init from a non-null constructor argument, so the non-null assertion
        // holds here.
        val view = createPageView(context!!, position)
        container.addView(view)
        return view
    }

    /**
     * 判断view是否为instantiateItem返回的对象
     *
     * @param view
     * @param any
     * @return
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The inflated root view serves as the page key, so it is matched by identity.
        return view === any
    }

    /**
     * 对外提供的监听接口(External listeners)
     */
    interface OnGalleryViewClickListener {
        /**
         * 单击图片时回调
         */
        fun onGalleryViewClick()
    }

}
