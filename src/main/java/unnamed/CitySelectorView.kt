/*
 * A FrameLayout that lets the user pick an area from a list fetched for a given code, one level
 * per tab. The constructor inflates the content, wires the list and tabs, and starts loading level
 * 0 in a coroutine on the scope supplied by MainScopeContext. Each successful load fills
 * currentList, caches a copy per level and makes that level current; tapping a tab restores its
 * cached list or loads it again. Clicking an item stores it in selectedBeans at the current level
 * and, once the last level is reached, hands selectedBeans to the finish callback. The isSelecting
 * flag blocks clicks while a load or selection is under way, and a load interrupted by detaching
 * is restarted on reattach.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.maintenance.repository.bean.CityResultBean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CitySelectorView : FrameLayout, CoroutineScope {
    private val coroutineHolder = MainScopeContext()
    override val coroutineContext: CoroutineContext
        get() = coroutineHolder.coroutineContext

    /**
     * Inflated without a root and added to this frame in the constructor.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.n0, null)

    private val recyclerView = contentView.findViewById<RecyclerView>(R.id.b1)

    private val selectorLoadingView = contentView.findViewById<View>(R.id.Q)

    private val selectorLoadingBar = contentView.findViewById<View>(R.id.k0)

    /**
     * One tab per level, the array index being the level; it holds as many tabs as levelCount.
     */
    private val levelTextViews = arrayOf<TextView>(
        contentView.findViewById(R.id.J2)
    )

    private val titleView = contentView.findViewById<TextView>(R.id.b3)

    /**
     * The chosen bean per level; only index 0 can be written, since selectedIndex only ever takes
     * tab indices or 0, and the whole array goes to the finish callback.
     */
    private val selectedBeans: Array<CityResultBean.CityBean?> = arrayOfNulls(3)
    private val currentList = ArrayList<CityResultBean.CityBean>()
    /**
     * Level to a copy of that level's list, so going back to a tab needs no new request.
     */
    private val cacheByLevel = hashMapOf<Int, ArrayList<CityResultBean.CityBean>>()

    private val adapterLazy = lazy {
        CityAdapter(currentList)
    }

    /**
     * Selection completes when selectedIndex + 1 reaches this count.
     */
    private val levelCount = 1

    private val repositoryLazy = lazy { MaintenanceRepository() }

    private val adapter: CityAdapter
        get() = adapterLazy.value

    private val repository: MaintenanceRepository
        get() = repositoryLazy.value

    var code: String? = null

    var attributes: AttributeSet? = null

    /** 选择完成时的回调 **/
    private lateinit var onFinishCallback: (Array<CityResultBean.CityBean?>) -> Unit

    /**
     * Set at the start of every load and of every accepted click; cleared after a load that
     * returned data or just before the finish callback runs.
     */
    private var isSelecting = false

    private var selectedIndex = 0

    private var loadJob: Job? = null

    private var loadJobPos = 0

    /**
     * Level of a load cancelled on detach, restarted once on the next attach.
     */
    private var interruptedLoadPos: Int? = null

    @JvmOverloads
    constructor(
        context: Context,
        code: String?,
        attributes: AttributeSet? = null,
        defaultStyle: Int = 0
    ) : super(context, attributes, defaultStyle) {
        this.code = code
        this.attributes = attributes
        addView(this.contentView)
        setupViews()
        loadCities(0)
    }

    /**
     * 高亮当前选中的层级，只是 UI 变化
     */
    private fun highlightSelected(pos: Int) {
        // pos must be a valid index into levelTextViews.
        levelTextViews[pos].setTextColor(
            ContextCompat.getColor(context, R.color.D)
        )
        titleView.setTextColor(
            ContextCompat.getColor(context, R.color.x)
        )
    }

    /**
     * Re-tapping the current level does nothing. Otherwise caches of deeper levels are dropped and
     * the level's cached list is shown, with selectedIndex updated at once; without a cache,
     * loadCities runs and selectedIndex changes only when it succeeds.
     */
    private fun selectLevel(pos: Int) {
        if (pos == selectedIndex) {
            return
        }
        removeCachedAfter(pos)
        cacheByLevel[pos]?.let {
            currentList.clear()
            currentList.addAll(it)
            adapter.notifyDataSetChanged()

            selectedIndex = pos
        } ?: loadCities(pos = pos)
        hideLevelsAfter(pos)
        highlightSelected(pos)
    }

    /**
     * 列表项被点击执行的操作
     */
    private fun onCityClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks arriving while a load or selection is under way are ignored.
        if (isSelecting) {
            return
        }
        isSelecting = true
        currentList[position].let {
            selectedBeans[selectedIndex] = it
            levelTextViews[selectedIndex].visibility = View.VISIBLE

            levelTextViews[selectedIndex].text = it.areaName

            resetColors()
            setLoadingVisible(true)
        }

        // With levelCount 1 and selectedIndex 0, 1 <= 1 holds, so every accepted click completes
        // the selection; the callback runs only if one was set.
        if (levelCount <= selectedIndex + 1) {
            if (::onFinishCallback.isInitialized) {
                isSelecting = false
                onFinishCallback.invoke(selectedBeans)
            }
        }
    }

    @SuppressLint("JavaChineseString")
    private fun loadCities(pos: Int) {
        // Recorded before launching so onDetachedFromWindow knows which level to restart.
        loadJobPos = pos
        loadJob = launch {
            isSelecting = true
            // The list is cleared before the request; a null code ends the coroutine here with the
            // list left empty.
            currentList.clear()
            val cityCode = code ?: return@launch
            val bean = repository.getCityInfo(cityCode, "", false)?.data
            if (bean != null) {
                recyclerView.visibility = View.VISIBLE
                currentList.addAll(bean.areaList)
                // 这个处理是为了让每一级点了一个之后，就不用重新请求网络数据了
                cacheByLevel[pos] = ArrayList<CityResultBean.CityBean>().apply {
                    addAll(currentList)
                }
                selectedIndex = pos
                adapter.notifyDataSetChanged()
                isSelecting = false
            }
        }
    }

    /**
     * 隐藏高亮项之后的内容
     */
    private fun hideLevelsAfter(pos: Int) {
        // Hides every tab whose index is greater than pos.
        levelTextViews.forEachIndexed { index, textView ->
            if (index > pos) {
                textView.visibility = View.GONE
            }
        }
    }

    @SuppressLint("JavaChineseString")
    private fun setupViews() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onCityClicked(adapter, view, position)
        }

        setLoadingVisible(false)

        levelTextViews.forEachIndexed { index, textView ->
            textView.setOnClickListener { onLevelTabClick(index, it) }
        }
    }

    private fun onLevelTabClick(pos: Int, view: View) {
        selectLevel(pos)
    }

    /**
     * Removes entries through the iterator so keys greater than pos can be deleted while the map
     * is being walked.
     */
    private fun removeCachedAfter(pos: Int) {
        cacheByLevel.iterator().let {
            while (it.hasNext()) {
                if (it.next().key > pos) it.remove()
            }
        }
    }

    /**
     * The reverse of highlightSelected: tabs get color x and the title gets color D.
     */
    private fun resetColors() {
        levelTextViews.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.x))
        }
        titleView.setTextColor(ContextCompat.getColor(context, R.color.D))
    }

    /**
     * 设置加载可见与否的视图
     */
    private fun setLoadingVisible(isShow: Boolean) {
        if (isShow) {
            selectorLoadingView.visibility = View.VISIBLE
            selectorLoadingBar.visibility = View.VISIBLE
        } else {
            selectorLoadingView.visibility = View.GONE
            selectorLoadingBar.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interruptedLoadPos?.let {
            // Cleared before reloading so the restart happens only once.
            interruptedLoadPos = null
            loadCities(it)
        }
    }

    override fun onDetachedFromWindow() {
        // Only a load still running is recorded; a finished one is not repeated on reattach.
        if (loadJob?.isActive == true) {
            interruptedLoadPos = loadJobPos
            loadJob?.cancel()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Must be set before the last level is clicked, or completion is not reported.
     */
    fun setOnFinishCallback(callback: (Array<CityResultBean.CityBean?>) -> Unit) {
        onFinishCallback = callback
    }
}
