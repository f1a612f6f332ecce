/*
 * Hosts a DPC container as a fragment: on attach it builds the container from its arguments, and
 * on view creation it returns the container's view. An asset file name takes priority; otherwise
 * both a template name and template text are required, and with neither no container is assigned
 * here. In that case onCreateView returns null, and the delegating methods do nothing or return an
 * empty list. Subclasses hook in through onCustomAttach and onCustomCreateView, which run after
 * the container is built and before its view is fetched.
 */
package com.calverex.smart.dpcore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.calverex.smart.dpcore.bean.ProviderWrapper
import com.calverex.smart.dpcore.view.BaseFragment
import java.util.LinkedList
import unnamed.BaseDPCProvider
import unnamed.ContentType
import unnamed.DpcContainerFactory
import unnamed.TemplateReader

open class ThingDPCFragment : BaseFragment(), IThingDPC {

    companion object {
        const val ASSET_FILE = "assetFile"
        const val TEMPLATE = "template"
        const val TEMPLATE_NAME = "templateName"

        /**
         * Sets only ASSET_FILE; for an inline template, callers put TEMPLATE_NAME and TEMPLATE
         * into the arguments themselves.
         */
        fun createWithAssetFile(assetFile: String): ThingDPCFragment {
            val fragment = ThingDPCFragment()
            fragment.arguments = Bundle().apply { putString(ASSET_FILE, assetFile) }
            return fragment
        }
    }

    protected open fun onCustomAttach(context: Context) {

    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The container is built from an asset file, or else from a named inline template
        arguments?.run {
            val assetFile = getString(ASSET_FILE)
            val templateName = getString(TEMPLATE_NAME)
            val template = getString(TEMPLATE)
            // The asset file wins even when template arguments are also present, and its file name
            // is passed where the inline branch passes templateName.
            if (null != assetFile) {
                val assetTemplate = TemplateReader.read(context, assetFile)
                mTYDPCContainer =
                    DpcContainerFactory.create(requireActivity(), assetFile, assetTemplate)
            } else if (templateName != null && template != null) {
                mTYDPCContainer =
                    DpcContainerFactory.create(requireActivity(), templateName, template)
            }
        }
        // Runs even when arguments are absent, so overrides must cope with no container.
        onCustomAttach(context)
    }

    protected open fun onCustomCreateView() {

    }

    /**
     * Final so the fragment's view always comes from the container; a missing container gives a
     * fragment with no view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onCustomCreateView()
        return mTYDPCContainer?.getView()
    }

    open fun reloadContainer() {
        mTYDPCContainer?.reloadContainer()
    }

    open fun reloadProviderByName(name: String) {
        mTYDPCContainer?.reloadProviderByName(name)
    }

    open fun createProvider(name: String): BaseDPCProvider? {
        return mTYDPCContainer?.createProvider(name)
    }

    open fun getProviders(node: ContentType): List<ProviderWrapper> {
        // Returns a fresh empty LinkedList instead of null when no container exists.
        return mTYDPCContainer?.getProviders(node) ?: LinkedList()
    }

    open fun setProviders(node: ContentType, list: List<ProviderWrapper>) {
        mTYDPCContainer?.setProviders(node, list)
    }

    open fun setProviders(
        node: ContentType,
        list: List<ProviderWrapper>,
        skipList: List<ProviderWrapper>
    ) {
        mTYDPCContainer?.setProviders(node, list, skipList)
    }
}
