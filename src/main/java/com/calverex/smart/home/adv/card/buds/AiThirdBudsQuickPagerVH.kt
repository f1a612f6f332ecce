/*
 * Shows one page of quick widgets as a nested grid RecyclerView whose column count is
 * pagerChildCount, with an item decoration for spacing. The page's adapter receives the edit flag
 * and this holder itself. A gesture detector on the inner list turns long presses and confirmed
 * single taps into calls to the outer listeners, passing the inner list as the view. onBind only
 * hands the page's widget list to the adapter.
 */
package com.calverex.smart.home.adv.card.buds

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.AiBudsQuickWidgetPageBean
import com.calverex.smart.home.adv.api.bean.AiThirdBudsDataBean

class AiThirdBudsQuickPagerVH(
    itemView: View,
    editMode: Boolean,
    private val pagerChildCount: Int,
    private val normalClickListener: (View) -> Unit,
    val normalLongClickListener: (View) -> Boolean,
    val quickClickBlock: (data: AiThirdBudsDataBean.QuickWidget) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val rcv: RecyclerView = itemView.findViewById(R.id.rcv)
    /**
     * Lazy, but first read in init, so it is created together with the holder and attached to rcv
     * there.
     */
    private val quickAdapter by lazy {
        AiThirdBudsQuickAdapter(editMode, this)
    }

    init {
        // GridLayoutManager rejects a span count below 1, so pagerChildCount must be at least 1;
        // each row holds pagerChildCount widgets.
        val gridLayoutManager = GridLayoutManager(itemView.context, pagerChildCount)
        rcv.layoutManager = gridLayoutManager
        rcv.adapter = quickAdapter
        rcv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With one column every item gets 3dp on its right; otherwise only adapter
                // position 0 gets no left gap, so three items get left offsets 0, 11 and 11dp.
                if (pagerChildCount == 1) {
                    outRect.right = ThingThemeUtil.dp2px(view.context, 3f)
                } else {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    outRect.left = if (itemPosition == 0) 0 else ThingThemeUtil.dp2px(view.context, 11f)
                }
            }
        })
        // Long press and confirmed single tap are forwarded with rcv as the view, so the whole
        // page reports like the card and not like the tapped child.
        val gestureDetector = GestureDetector(
            rcv.context,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onLongPress(e: MotionEvent?) {
                    super.onLongPress(e)
                    normalLongClickListener.invoke(rcv)
                }

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    normalClickListener.invoke(rcv)
                    return true
                }
            })
        // Returning false leaves the event unconsumed, so scrolling and the children's own touch
        // handling still run after the detector has seen it.
        rcv.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }

    }

    /**
     * Replaces the adapter's content with this page's widgets.
     */
    fun onBind(data: AiBudsQuickWidgetPageBean) {
        quickAdapter.update(data.page)

    }
}
