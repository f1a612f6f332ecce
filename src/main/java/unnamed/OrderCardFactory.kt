/*
 * Builds detail-screen cards. Each method inflates a layout with rootView supplying layout params,
 * without attaching it, fills it, and returns the view for the caller to add. Order and feedback
 * cards show their images in a three-column grid. A click on any image opens the
 * "serviceMessageImages" route with the whole URL list and the tapped index. The key-value and
 * remark cards hold only text.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.ExpandableTextView
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.maintenance.view.KVLayout
import unnamed.BundleUtils as RouteParams

object OrderCardFactory {
  /**
   * Returns the object itself, so instance and OrderCardFactory refer to the same singleton.
   */
  val instance get() = this

  fun createOrderCard(
    context: Context, rootView: ViewGroup, title: String, iconImg: String,
    deviceName: String, remark: String, workOrderImgList: List<String>?
  ): View {
    val view = LayoutInflater.from(context).inflate(R.layout.card_work_order, rootView, false)
    val titleTv: TextView = view.findViewById(R.id.tvTitle)
    val iconIv: SimpleDraweeView = view.findViewById(R.id.ivImage)
    val nameTv: TextView = view.findViewById(R.id.tvDeviceName)
    val remarkTv: ExpandableTextView = view.findViewById(R.id.tvRemark)
    val imageRv: RecyclerView = view.findViewById(R.id.rvImg)
    val deviceLl: LinearLayout = view.findViewById(R.id.layoutDevice)
    titleTv.text = title
    // The device row is hidden only when both name and icon are empty. If either one is present,
    // both are set, so an empty icon string still goes to setImageURI.
    if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(iconImg)) {
      deviceLl.visibility = View.GONE
    } else {
      iconIv.setImageURI(iconImg)
      nameTv.text = deviceName
    }
    // Visibility is set in both branches, so an empty remark hides the text and a non-empty remark
    // shows it.
    if (TextUtils.isEmpty(remark)) {
      remarkTv.visibility = View.GONE
    } else {
      remarkTv.text = remark
      remarkTv.visibility = View.VISIBLE
    }
    imageRv.layoutManager = GridLayoutManager(context, 3)
    // A null image list becomes an empty adapter, so the grid shows no cells.
    val workOrderImageAdapter = WorkOrderImageAdapter(R.layout.item_card_image, workOrderImgList ?: ArrayList())
    // The click handler passes the original list, which may be null; in that case imageUrls in the
    // bundle is null.
    workOrderImageAdapter.setOnItemClickListener { adapter, view1, position ->
      openImagePreview(
        context,
        workOrderImgList,
        adapter,
        view1,
        position
      )
    }
    imageRv.adapter = workOrderImageAdapter
    return view
  }

  /**
   * The key-value pairs are handed to KVLayout unchanged, with 20 dp of item spacing converted to
   * pixels for this context's density.
   */
  fun createKvCard(context: Context, rootView: ViewGroup, title: String, data: List<Array<String>>): View {
    val layoutKv = LayoutInflater.from(context).inflate(R.layout.card_key_value, rootView, false)
    val kvLayout = layoutKv.findViewById<KVLayout>(R.id.kvLayout)
    kvLayout.setItemSpacing(ContextDensityUtils.dp2px(context, 20.0f))
    val tvTitleKv = layoutKv.findViewById<TextView>(R.id.tvTitle)
    kvLayout.setData(data)
    tvTitleKv.text = title
    return layoutKv
  }

  fun createFeedbackCard(
    context: Context, rootView: ViewGroup, title: String,
    remark: String, feedbackImgList: List<String>?
  ): View {
    val view = LayoutInflater.from(context).inflate(R.layout.card_feedback, rootView, false)
    val titleTv = view.findViewById<TextView>(R.id.tvTitle)
    val remarkTv = view.findViewById<ExpandableTextView>(R.id.tvRemark)
    val imageRv = view.findViewById<RecyclerView>(R.id.rvImg)
    titleTv.text = title
    if (TextUtils.isEmpty(remark)) {
      remarkTv.visibility = View.GONE
    } else {
      remarkTv.text = remark
      remarkTv.visibility = View.VISIBLE
    }
    imageRv.layoutManager = GridLayoutManager(context, 3)
    // Like the order card, a null feedback list becomes an empty adapter, while the null list
    // itself is passed on to the preview.
    val feedbackImageAdapter = FeedbackImageAdapter(R.layout.item_card_image, feedbackImgList ?: ArrayList())
    feedbackImageAdapter.setOnItemClickListener { adapter, view1, position ->
      openFeedbackImagePreview(
        context,
        feedbackImgList,
        adapter,
        view1,
        position
      )
    }
    imageRv.adapter = feedbackImageAdapter
    return view
  }

  /**
   * Same remark handling as the other cards, with no image grid.
   */
  fun createRemarkCard(context: Context, rootView: ViewGroup, title: String, remark: String): View {
    val view = LayoutInflater.from(context).inflate(R.layout.card_remark, rootView, false)
    val titleTv = view.findViewById<TextView>(R.id.tvTitle)
    val remarkTv = view.findViewById<ExpandableTextView>(R.id.tvRemark)
    titleTv.text = title
    if (TextUtils.isEmpty(remark)) {
      remarkTv.visibility = View.GONE
    } else {
      remarkTv.text = remark
      remarkTv.visibility = View.VISIBLE
    }
    return view
  }

  /**
   * Converts the list to an array for the bundle and opens the image preview route at the tapped
   * position; the adapter and view arguments are not read.
   */
  private fun openImagePreview(
    context: Context, list: List<String>?, adapter: BaseQuickAdapter<*, *>?,
    view: View?, position: Int
  ) {
    Router.open(Router.buildRequest(context, "serviceMessageImages",
      RouteParams.bundleOf("imageUrls" to list?.toTypedArray(),
        "imageIndex" to position
      )))
  }


  /**
   * Uses the same route and bundle keys as openImagePreview.
   */
  private fun openFeedbackImagePreview(
    context: Context, list: List<String>?,
    adapter: BaseQuickAdapter<*, *>?,
    view: View?,
    position: Int
  ) {
    Router.open(Router.buildRequest(context, "serviceMessageImages",
      RouteParams.bundleOf("imageUrls" to list?.toTypedArray(),
        "imageIndex" to position
      )))
  }
}
