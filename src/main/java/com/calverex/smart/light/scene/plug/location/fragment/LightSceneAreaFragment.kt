/*
 * Area-selection screen that sets up a toolbar with back navigation and a title, fills a list from
 * the view model's areas flow, and acts on taps. Tapping an area that has sub-areas navigates to
 * the sub-area destination with that area's region code, while tapping an area with none hands it
 * to the hosting LightSceneChooseCityActivity. onViewCreated runs the toolbar setup, then
 * initView, then observeAreas, because the collector writes into the adapter that initView
 * creates.
 */
package com.calverex.smart.light.scene.plug.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.light.scene.api.bean.LightSceneAreaBean
import com.calverex.smart.light.scene.api.result.onFailure
import com.calverex.smart.light.scene.api.result.onSuccess
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.location.activity.LightSceneChooseCityActivity
import com.calverex.smart.light.scene.plug.location.adapter.LightSceneAreaAdapter
import com.calverex.smart.light.scene.plug.location.viewmodel.LightSceneAreaViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.LifecycleScopes
import unnamed.LightSceneAreaFragmentBinding
import unnamed.LightSceneDividerDecoration
import unnamed.NavigationHelper
import unnamed.ToastUtils

/**
 * 行政区划选择 Fragment
 */
@AndroidEntryPoint
class LightSceneAreaFragment : Hilt_LightSceneAreaFragment() {

    companion object

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    private lateinit var binding: LightSceneAreaFragmentBinding
    /**
     * Created in initView; observeAreas relies on it already being set when results arrive.
     */
    private lateinit var mAdapter: LightSceneAreaAdapter

    private val viewModel: LightSceneAreaViewModel by viewModels()

    override fun getLogTag() = "LightSceneAreaFragment"

    override fun initToolbar(contentView: View?) {
        super.initToolbar(contentView)
        initBackNavigation()
        setToolbarTitle(getString(R.string.lightSceneAppSelectLocation))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LightSceneAreaFragmentBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView must create mAdapter before observeAreas starts collecting, or
        // the first result would hit an uninitialized lateinit.
        initToolbar(view)
        initView()
        observeAreas()
    }

    private fun initView() {
        mAdapter = LightSceneAreaAdapter()
        mAdapter.setOnItemClickListener(object : LightSceneAreaAdapter.OnItemClickListener{
            override fun onItemClick(item: LightSceneAreaBean) {
                // Areas with sub-areas open another level of this picker; the else branch uses a
                // safe cast, so if the host is not LightSceneChooseCityActivity a tap on a leaf
                // area does nothing.
                if (item.hasChild) {
                    // 有子项，跳转到下一层级
                    NavigationHelper.findNavController(this@LightSceneAreaFragment).navigate(
                        R.id.action_to_sub_area,
                        Bundle().apply {
                            // Only the region code is passed to the next level; the name and other
                            // bean fields are not.
                            putString("adRegionCode", item.adRegionCode)
                        }
                    )
                } else {
                    // 无子项，返回选中结果
                    (requireActivity() as? LightSceneChooseCityActivity)?.returnSelectedArea(item)
                }
            }
        })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // Adds a divider between rows; it is added once here because initView runs once per
            // view creation.
            addItemDecoration(LightSceneDividerDecoration(context))
        }
    }

    private fun observeAreas() {
        // Tied to viewLifecycleOwner rather than the fragment, so collection follows the view
        // rather than the fragment instance.
        LifecycleScopes.of(viewLifecycleOwner).launch {
            // Each emitted result either shows a toast with the error message, which may be null,
            // or replaces all rows; on a failure the rows already shown stay in place.
            viewModel.areas.collect { result ->
                result.onFailure { throwable ->
                    ToastUtils.show(requireContext(), throwable?.message)
                }.onSuccess { areaList ->
                    mAdapter.updateData(areaList)
                }
            }
        }
    }
}
