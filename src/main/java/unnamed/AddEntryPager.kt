/*
 * A FrameLayout page that lists the entries of one type in a vertical RecyclerView and lays a
 * loading indicator over it. setType picks the type; when it changes, the progress view shows and
 * a new data source and adapter are built from the view model. The data source reports back
 * through onListStartUpdate, which hides the progress. onTabSelected builds the adapter if none
 * exists yet and forwards the type to viewModel.changeTab, and on attach the listener decides
 * whether progress is shown.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.add.OnPagerAttachListener
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.api.bean.BaseUIBean

class AddEntryPager(
    context: Context,
    private val viewModel: AddEntryViewModel,
    private val listener: OnPagerAttachListener,
) : FrameLayout(
    context
), OnListChangeCallback {
    /**
     * Starts at 0, so setType(0) on a fresh pager builds no adapter; onTabSelected covers that
     * case by building one when the adapter is still null.
     */
    private var currentType //类型
            = 0
    private val recyclerViewLazy = lazy {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView
    }

    /**
     * The loading layout is inflated into this frame on first access, after the RecyclerView was
     * added in init, which is why showProgress also calls bringToFront.
     */
    private val progressLazy = lazy {
        View.inflate(context, R.layout.home_adv_common_loading, this)
            .findViewById<View>(R.id.progress)
    }

    private val recyclerView: RecyclerView
        private get() = recyclerViewLazy.value

    private val progress: View
        private get() = progressLazy.value

    init {
        addView(
            recyclerView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Type 2 uses the add_device item layout, type 3 the add_scene one, and every other value,
     * including the default 0, the normal one.
     */
    private fun layoutForType(type: Int): Int {
        return when (type) {
            2 -> R.layout.home_adv_recycler_item_add_device
            3 -> R.layout.home_adv_recycler_item_add_scene
            else -> R.layout.home_adv_recycler_item_add_normal
        }
    }

    /**
     * Routed through runOnUi because it is driven by the data source's onListStartUpdate callback
     * rather than by a view event.
     */
    private fun postHideProgress() {
        runOnUi {
            logHome("AddEntryPager => hideProgress:" + currentType)
            progress.visibility = GONE
        }
    }

    private fun showProgress() {
        logHome("AddEntryPager => showProgress:" + currentType)
        progress.visibility = VISIBLE
        progress.bringToFront()
    }

    /**
     * Every call creates a fresh data source and adapter and replaces any previous adapter; the
     * pager registers as the source's list callback and the adapter is bound back to the source so
     * they stay paired.
     */
    private fun setAdapter(type: Int) {
        logHome("AddEntryPager => set adapter for type: " + type)
        val dataSource: AddEntryDataSource<BaseUIBean<Any>> = viewModel.loadUiData(type)
        dataSource.setListChangeCallback(this)
        recyclerView.adapter = AddEntryAdapter(context, viewModel, dataSource, layoutForType(type))
            .also { dataSource.bindAdapter(it) }
    }

    fun isType(type: Int) = currentType == type

    fun onTabSelected(): Boolean {
        logHome("AddEntryPager => tab selected: $currentType")
        if (recyclerView.adapter == null) {
            setAdapter(currentType)
        }
        return viewModel.changeTab(currentType)
    }

    fun smoothScrollToTop() {
        logHome("AddEntryPager => smoothTop : $currentType")
        // The jump to position 0 is posted with a 300 ms delay and uses scrollToPosition.
        recyclerView?.postDelayed(
            { recyclerView.scrollToPosition(0) }, 300L
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logHome("AddEntryPager => onAttachedToWindow: $currentType")
        // Progress is shown only when the listener's attachPage returns true for the current type.
        if (listener.attachPage(currentType)) {
            showProgress()
        }
    }

    override fun onListChanged(viewType: Int) = Unit

    override fun onListStartUpdate() {
        postHideProgress()
    }

    /**
     * Only a changed value shows progress and rebuilds the adapter; currentType is assigned
     * afterwards, so those log lines still print the old type. Example: a fresh pager given 2 has
     * 0 != 2, shows progress and builds an adapter with the add_device layout.
     */
    fun setType(value: Int) {
        if (currentType != value) {
            logHome("AddEntryPager => set type: $value")
            showProgress() //类型变化时显示加载框
            setAdapter(value)
        }
        currentType = value
    }
}
