/*
 * Shows a FAQ screen whose toolbar title, header image and header text are all chosen from the
 * sceneType argument. onViewCreated reads sceneType first, then initToolbar and initView pick
 * resources by type. Types with no matching branch get no title, image or text set here. Going
 * back pops the navigation stack, and for types -6 to -9 it also posts a result_faq fragment
 * result carrying the type.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.light.scene.plug.R
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.FaqBinding
import unnamed.FragmentResultHelper
import unnamed.NavigationHelper

/**
 * FAQ page for light scenes; header image, text and title depend on the scene type.
 */
class LightSceneCommonFaqFragment : BaseFragment() {
    private lateinit var binding: FaqBinding

    override fun getLogTag(): String {
        return "LightSceneRhythmFaqActivity"
    }

    /**
     * The default of 4 holds only when there are no arguments; arguments without the key make
     * getInt yield 0, which no branch below matches.
     */
    private var sceneType: Int = 4

    companion object

    /**
     * Back Click
     * @param view View
     */
    private fun onBackClick(view: View) {
        NavigationHelper.of(this).popBackStack()
        // Only types -6, -7, -8 and -9 send their type back under result_faq; every other type
        // only pops the stack.
        if (sceneType == -6 || sceneType == -7 || sceneType == -8 || sceneType == -9) {
            FragmentResultHelper.setFragmentResult(
                this,
                "result_faq",
                Bundle().apply {
                    putInt("sceneType", sceneType)
                },
            )
        }
    }

    /**
     * Initialize toolbar and set its title for the scene type
     */
    override fun initToolbar(view: View) {
        super.initToolbar(view)
        initBackNavigation()
        // Types that share a title are grouped: -8 and -6, then 6 and -7, then 7 and -9, then 4
        // and 999 alone. Any other value leaves the title unset.
        when (sceneType) {
            -8,
            -6,
            -> {
                setToolbarTitle(getString(R.string.light_scene_preview_faq_title))
            }
            6,
            -7,
            -> {
                setToolbarTitle(getString(R.string.light_scene_type6_faq_title))
            }
            7,
            -9,
            -> {
                setToolbarTitle(getString(R.string.light_scene_type7_faq_title))
            }

            4 -> {
                setToolbarTitle(getString(R.string.light_scene_rhythm_faq_title))
            }
            999 -> {
                setToolbarTitle(getString(R.string.light_scene_type999_faq_title))
            }
        }
    }

    private fun initView() {
        // Several types share one drawable. An unknown type yields null, and the image view is
        // then left as inflated.
        val imgResource =
            when (sceneType) {
                7,
                -9,
                -> R.drawable.light_scene_distributed_bluetooth_faq_header

                6,
                -7,
                -> R.drawable.light_scene_distributed_bluetooth_faq_header

                -6,
                -> R.drawable.light_scene_distributed_bluetooth_preview_tip

                -8,
                -> R.drawable.light_scene_distributed_bluetooth_preview_tip

                999 ->
                    R.drawable.light_scene_distributed_bluetooth_faq_header

                4 -> R.drawable.light_scene_rhythm_scene_faq_header

                else -> {
                    null
                }
            }

        if (imgResource != null) binding.headerImage.setImageResource(imgResource)

        val titleId = when (sceneType) {
            7, -9 -> R.string.light_scene_type7_faq_header_text
            6, -7 -> R.string.light_scene_type6_faq_header_text
            -6 -> R.string.light_scene_preview_faq_header_text
            -8 -> R.string.light_scene_preview_faq_header_text
            999 -> R.string.light_scene_type999_faq_header_text
            4 -> R.string.light_scene_rhythm_faq_header_text
            else -> null
        }
        if (titleId != null) binding.titleText.setText(titleId)
        // Handle clicks for the back button
        binding.backButton.setOnClickListener { onBackClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FaqBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // sceneType must be set before initToolbar and initView run, because both branch on it.
        arguments?.let {
            sceneType = it.getInt("sceneType")
        }
        initToolbar(view)
        initView()
    }
}
