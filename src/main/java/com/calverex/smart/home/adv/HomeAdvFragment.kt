package com.calverex.smart.home.adv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.IGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService

/**
 * The card home: the current home's cards in a two-column grid, small cards (style 1) one column
 * wide, the others a whole row. The card edit page (HomeAdvEditFragment) is this page in edit mode,
 * its hooks overridden.
 */
open class HomeAdvFragment : Fragment() {

    lateinit var viewModel: IHomeViewModel
        protected set

    protected lateinit var advRecyclerView: RecyclerView

    /** How far the list has been scrolled down, in pixels. */
    var scrollY = 0
        private set

    open fun editMode(): Boolean = false

    open fun getLayout(): Int = R.layout.fragment_home_adv

    open fun createViewModel(): IHomeViewModel = HomeAdvViewModel(this)

    /** Extra side padding of the grid, in pixels. */
    open fun getExtraDecorationSpace(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model must exist before the list is set up: the adapter shows its card list.
        viewModel = createViewModel()
        initHome()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAnimationView(view)
        initToolbar(view)
        initNetTip(view)
        initTouristTip(view)
        initChangeServerTip(view)
        initRefresher(view)
        initRecyclerView(view.findViewById(R.id.recycler_view))
        exposureFirstLoadObserver()
        tryLoadCache()
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInstance()
    }

    /** The "+" menu's "add card" entry adds a card to this home. */
    open fun initHome() {
        serviceOf(AbsHomeCommonLogicService::class)?.addDataObserver("home_go_to_add_diyhome_card", this) { _: Any? ->
            viewModel.addCard()
        }
    }

    open fun initRecyclerView(recyclerView: RecyclerView) {
        advRecyclerView = recyclerView
        recyclerView.layoutManager = CardGridLayoutManager(requireContext(), viewModel)
        val side = getExtraDecorationSpace()
        recyclerView.setPadding(side, 0, side, 0)
        recyclerView.adapter = HomeAdvAdapter(requireContext(), viewModel.homeList, viewModel, editMode()).apply {
            setHasStableIds(true)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
            }
        })
    }

    /** Shows the cards loaded last before the reload answers. */
    open fun tryLoadCache() {
        HomeModel.getCardListLocal()
    }

    open fun exposureFirstLoadObserver() {}

    open fun initAnimationView(view: View) {}

    /** Back to the list's top, as when the home is loading again. */
    open fun startAnimation(view: View) {
        scrollToPosition(0)
        scrollY = 0
    }

    open fun initToolbar(view: View) {}

    open fun initNetTip(view: View) {}

    open fun initTouristTip(view: View) {}

    open fun initChangeServerTip(view: View) {}

    open fun initRefresher(view: View) {}

    open fun destroyInstance() {}

    fun scrollToPosition(position: Int) {
        view?.post { advRecyclerView.scrollToPosition(position) }
    }

    fun smoothScrollToPosition(position: Int) {
        view?.post { advRecyclerView.smoothScrollToPosition(position) }
    }

    /** Scrolls asked for from outside; the edit page does not follow them. */
    fun scrollByPositionPoint(dx: Int, dy: Int) {
        if (!editMode()) {
            view?.post { advRecyclerView.scrollBy(dx, dy) }
        }
    }

    private class CardGridLayoutManager(context: Context, private val model: IHomeViewModel) :
        GridLayoutManager(context, 2), IGridLayoutManager {
        init {
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (model.getCardDataAt(position)?.cardStyle == 1) 1 else 2
            }
        }
    }
}
