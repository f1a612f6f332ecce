/*
 * Shows the rooms of one room tag as horizontal pages with a tab strip above them. The tag comes
 * in serialized through the arguments set by newInstance, is read in onCreate, and fills the pager
 * in onViewCreated, starting at the room that the activity-scoped MixRoomPagesViewModel currently
 * holds. Page selections push the chosen room into that shared view model, and room changes coming
 * back from it scroll the pager. Room tag list updates from MixHomeViewModel replace or clear this
 * tag's rooms. Binding and adapter exist only between onCreateView and onDestroyView, so each view
 * access goes through a nullable call.
 */
package com.calverex.smart.mix.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.base.R
import com.calverex.smart.home.adv.api.mix.MixRoomPagesViewModel
import com.calverex.smart.home.adv.databinding.FragmentMixHomeRoomTagBinding
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.mix.home.bean.MixRoomTagTabBean
import com.calverex.smart.theme.R as ThemeR
import unnamed.AppDeviceUtils
import unnamed.DisplayHelper
import unnamed.MixHomeViewModelFactory
import unnamed.RoomTagPagerAdapter

class MixHomeRoomTagFragment : Fragment(), OnListChangeCallback {

    private var binding: FragmentMixHomeRoomTagBinding? = null

    /**
     * Scoped to the activity, so every fragment of the same activity sees the same selected room.
     */
    private val roomPagesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MixRoomPagesViewModel::class.java)
    }

    /**
     * Created on first access with a factory built from the activity, so it may only be touched
     * while the fragment is attached, because requireActivity throws otherwise.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MixHomeViewModelFactory(requireActivity())
        ).get(MixHomeViewModel::class.java)
    }

    /**
     * Null when the arguments are missing or hold another type; then the pager stays empty and
     * list updates are ignored.
     */
    private var roomTagTabBean: MixRoomTagTabBean? = null
    private var pagerAdapter: RoomTagPagerAdapter? = null
    /**
     * Last selected page, kept so onListChanged can re-select the matching tab.
     */
    private var currentPageIndex = 0

    // Tracks whether the first onResume has been logged
    private var hasLoggedResume = false

    // ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null instead of throwing on a wrong type.
        roomTagTabBean = arguments?.getSerializable(ARG_ROOM_TAG) as? MixRoomTagTabBean
        logHomeMix(
            "MixHomeRoomTagFragment onCreate roomTagId:${roomTagTabBean?.roomTagId} " +
                    "roomTagName:${roomTagTabBean?.roomTagName} roomList size: ${roomTagTabBean?.roomList?.size}"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMixHomeRoomTagBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logHomeMix(
            "MixHomeRoomTagFragment onViewCreated:${hashCode()} roomTagId:${roomTagTabBean?.roomTagId} " +
                    "roomTagName:${roomTagTabBean?.roomTagName} roomList size: ${roomTagTabBean?.roomList?.size}"
        )
        initView()
        // Both observers use viewLifecycleOwner, so they stop at onDestroyView and are added again
        // if the view is recreated.
        observeViewModels(roomTagTabBean)
        roomTagTabBean?.let { tab ->
            currentPageIndex = findRoomIndex(tab)
            logHomeMix("MixHomeRoomTagFragment init currentPageIndex:$currentPageIndex")
            pagerAdapter?.update(tab.roomList)
            // Jumps to the start page without animation.
            binding?.pager?.setCurrentItem(currentPageIndex, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is never reset, so only the first resume of this fragment instance is logged,
        // even across view recreation.
        if (!hasLoggedResume) {
            logHomeMix("MixHomeRoomTagFragment onResume")
            hasLoggedResume = true
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the references are dropped. After this, every binding call
        // does nothing.
        binding?.pager?.adapter = null
        pagerAdapter = null
        binding = null
        logHomeMix(
            "MixHomeRoomTagFragment onDestroyView:${hashCode()} roomTagId:${roomTagTabBean?.roomTagId} " +
                    "roomTagName:${roomTagTabBean?.roomTagName} roomList size: ${roomTagTabBean?.roomList?.size}"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        logHomeMix(
            "MixHomeRoomTagFragment onDestroy roomTagId:${roomTagTabBean?.roomTagId} " +
                    "roomTagName:${roomTagTabBean?.roomTagName} roomList size: ${roomTagTabBean?.roomList?.size}"
        )
        // The tag is dropped only here, so it survives view recreation while the fragment itself
        // lives.
        currentPageIndex = 0
        roomTagTabBean = null
    }

    // ==================== Initialization ====================

    private fun initView() {
        setupTabs()
        setupPager()
    }

    private fun setupTabs() {
        // Adjust tabs height
        binding?.tabs?.let { tabs ->
            val params = tabs.layoutParams ?: throw NullPointerException(
                "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
            )
            params.height = getAppDimen(
                if (AppDeviceUtils.isPad()) R.dimen.dimenUpperF else R.dimen.dimenY
            )
            tabs.layoutParams = params
        }

        binding?.tabs?.apply {
            // The tabs are reset, restyled with indicator mode 3 and a zero-size indicator line,
            // and then refreshed so the new settings take effect.
            resetTabs()
            setIndicatorMode(3)
            setIndicatorLineHeight(0)
            setIndicatorLineWidth(0)
            refreshTabs()
        }

        val offset = getAppDimen(R.dimen.dimenUpperP)
        // Shifts the whole tab strip left by the dimenUpperP offset.
        binding?.tabs?.translationX = -offset.toFloat()

        // Symmetric horizontal padding for tabs
        val horizontalPadding = getAppDimen(ThemeR.dimen.dimenResLowerR)
        binding?.tabs?.let { tabs ->
            tabs.setPadding(horizontalPadding, tabs.paddingTop, horizontalPadding, tabs.paddingBottom)
        }
    }

    private fun setupPager() {
        pagerAdapter = RoomTagPagerAdapter(this, this)
        binding?.pager?.apply {
            // Keeps one page on each side of the visible page alive.
            offscreenPageLimit = PAGER_OFFSCREEN_LIMIT
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }
        // Each tab title is limited to a third of the screen width.
        binding?.tabs?.setMaxTextWidth(DisplayHelper.getScreenWidth() / 3)
        // The non-null assertion holds here because setupPager runs from onViewCreated, after
        // onCreateView has set the binding.
        binding?.tabs?.setViewPager(binding!!.pager)
        binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The index is stored before the bounds check, so even an out-of-range position is
                // recorded.
                setPageIndex(position)
                val count = pagerAdapter?.itemCount ?: return
                // Ignores positions beyond the adapter's current count, for example just after an
                // update shrank the room list.
                if (position !in 0 until count) return

                val roomTab = pagerAdapter?.getRoomTab(position)
                val roomId = roomTab?.roomId
                val roomTagId = roomTab?.roomTagId
                logHomeMix(
                    "MixHomeRoomTagFragment ViewPager2 onPageSelected: " +
                            "position = $position roomTagId:$roomTagId roomId:$roomId"
                )
                // The selection is pushed only when both IDs are known.
                if (roomId == null || roomTagId == null) return
                roomPagesViewModel.setCurrentRoomInfo(roomTagId, roomId)
            }
        })
    }

    // ==================== ViewModel observation ====================

    /**
     * Observes events from shared ViewModels:
     * 1. roomTabChangeObserver — scrolls the pager to the changed room
     * 2. room tag list updates — refreshes the rooms of this tag, or clears them
     *    when the tag is no longer in the list
     */
    private fun observeViewModels(roomTagTabBean: MixRoomTagTabBean?) {
        roomPagesViewModel.roomTabChangeObserver.observe(viewLifecycleOwner) {
            logHomeMix(
                "MixHomeRoomTagFragment observe roomTagId:${roomTagTabBean?.roomTagId} " +
                        "roomTagName:${roomTagTabBean?.roomTagName} roomTabChange: $it"
            )
            scrollToRoom(it)
        }
        homeViewModel.getRoomTagListLiveData().observe(viewLifecycleOwner) {
            logHomeMix(
                "MixHomeRoomTagFragment observe roomTagId:${roomTagTabBean?.roomTagId} " +
                        "roomTagName:${roomTagTabBean?.roomTagName} roomList size: ${roomTagTabBean?.roomList?.size}"
            )
            // Uses the tag captured as a parameter, not the field, so later changes to the field
            // do not affect this observer.
            if (roomTagTabBean == null) return@observe
            val roomTagId = roomTagTabBean.roomTagId
            // Looks for this tag in the filtered list by comparing each entry's id with this tag's
            // roomTagId.
            val roomTagList = homeViewModel.filterRoomTagList(requireActivity(), it)
            val currentRoomTag = roomTagList.find { roomTag ->
                roomTag is MixRoomTagTabBean && roomTag.id == roomTagId
            }
            currentRoomTag?.let {
                logHomeMix("MixHomeRoomTagFragment roomTagList contains roomTagId: $roomTagId")
                var rooms = (currentRoomTag as MixRoomTagTabBean).roomList
                pagerAdapter?.update(rooms)
            } ?: run {
                // When the tag is no longer listed, the pager is emptied rather than left showing
                // stale rooms.
                pagerAdapter?.update(emptyList())
                logHomeMix("MixHomeRoomTagFragment roomTagList does not contain roomTagId: $roomTagId")
            }
        }
    }

    // ==================== Room navigation ====================

    private fun findRoomIndex(roomTag: MixRoomTagTabBean): Int {
        val index = roomTag.roomList.indexOfFirst {
            // A null selected room in the view model matches nothing, which gives the fallback
            // index 0.
            it.roomId == roomPagesViewModel.roomTabChangeObserver.value
        }
        return if (index == -1) 0 else index
    }

    private fun scrollToRoom(roomId: Long) {
        // -1 covers both a room that is not in this tag and an adapter that is already gone, so
        // nothing scrolls in either case.
        val targetIndex = pagerAdapter?.getPositionByRoomId(roomId) ?: -1
        if (targetIndex != -1) {
            logHomeMix(
                "MixHomeRoomTagFragment setPagerCurrentItem roomId:${roomId} position:$targetIndex"
            )
            binding?.pager?.setCurrentItem(targetIndex, false)
        }
    }

    fun setPageIndex(position: Int) {
        currentPageIndex = position
    }

    // ==================== OnListChangeCallback ====================

    override fun onListStartUpdate() {
    }

    override fun onListChanged(listSize: Int) {
        // Only an empty list is handled; any non-zero size returns at once.
        if (listSize != 0) return

        binding?.tabs?.let { tabs ->
            if (tabs.visibility == View.VISIBLE) {
                tabs.refreshTabs()
            }
        }
        logHomeMix("MixHomeRoomTagFragment onListChanged currentPageIndex:$currentPageIndex")
        // Re-selects the stored page index on the tab strip so the tabs stay in step with the
        // pager.
        binding?.tabs?.onPageSelected(currentPageIndex)
    }

    // ==================== Factory ====================

    companion object {
        /**
         * This key must match between newInstance and onCreate, or the tag reads as null.
         */
        private const val ARG_ROOM_TAG = "roomTagTabBean"
        private const val PAGER_OFFSCREEN_LIMIT = 1

        /**
         * Use this instead of the constructor so the tag is present in the arguments; the bean
         * travels as a Serializable.
         */
        fun newInstance(roomTagTabBean: MixRoomTagTabBean): MixHomeRoomTagFragment {
            return MixHomeRoomTagFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ROOM_TAG, roomTagTabBean)
                }
            }
        }
    }
}
