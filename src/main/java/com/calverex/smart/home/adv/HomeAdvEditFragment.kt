/*
 * Hosts the home card grid in edit mode, where the user drags cards to reorder them, adds cards,
 * and, if not the home owner, switches between the default and a personal card setup through a
 * popup menu. The drag callback built in initRecyclerView is kept in a field so
 * refreshDiyHomeConfig can turn dragging on or off, and the toolbar label field is shared the same
 * way. The complete button and back press ask to save when the view model reports moved cards;
 * otherwise the page closes.
 */
package com.calverex.smart.home.adv

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.IGridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.CardDragCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.setStatusBarColor
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.home.theme.api.transformer.EmptyTransformer
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.io.FileInputStream
import java.io.InputStream
import unnamed.ActivityNavigator
import unnamed.BackPressedCallback
import unnamed.AppDeviceUtils
import unnamed.HomeCardUpdater
import unnamed.ImageTarget
import unnamed.ViewShadowHelper

class HomeAdvEditFragment : HomeAdvFragment() {
    private var tvDiyhomeConfigView: TextView? = null

    /**
     * Null until initRecyclerView runs; while it is null, refreshDiyHomeConfig leaves the drag
     * state alone.
     */
    private var dragCallback: CardDragCallback? = null

    private fun getInputStream(url: String, service: AbsHomeThemeService): InputStream? {
        val inputStream = try {
            when {
                url.startsWith("http://") || url.startsWith("https://") -> {
                    val file = service.getFileByUrl(url)
                    FileInputStream(file)
                }
                url.startsWith("/") -> {
                    FileInputStream(url)
                }
                else -> requireContext().contentResolver.openInputStream(Uri.parse(url))
            }
        } catch (e: Exception) {
            null
        }
        return inputStream
    }

    /**
     * Also passed to the adapter that the follow-default observer rebuilds.
     */
    override fun editMode(): Boolean = true
    override fun exposureFirstLoadObserver() {
        // not allow exposure
    }

    /**
     * The casts to HomeEditViewModel in initToolbar and in the back handler rely on this factory
     * returning that type.
     */
    override fun createViewModel(): IHomeViewModel = HomeEditViewModel(this)

    /**
     * Empty overrides like this one and those at the end of the class replace the base steps, so
     * edit mode runs none of them.
     */
    override fun tryLoadCache() {
    }

    override fun startAnimation(view: View) {
    }

    override fun initAnimationView(view: View) {
    }

    override fun initToolbar(view: View) {
         tvDiyhomeConfigView = view.findViewById(R.id.diyhome_config);
         // Only non-owners get the visible config switch; for the owner, only the label's compound
         // drawables are cleared and its visibility stays as the layout sets it.
         if (!DiyHomeConfig.isCurrentHomeOwner()) {
             tvDiyhomeConfigView?.apply {
                 visibility = View.VISIBLE
                 setOnClickListener { v ->
                     this@HomeAdvEditFragment.context?.run {
                         showHub(this, v)
                     }
                 }
             }

             refreshDiyHomeConfig(DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig())
         } else {
             tvDiyhomeConfigView?.apply {
                 setCompoundDrawables(null, null, null, null)
             }
         }

        (viewModel as HomeEditViewModel).isFollowDefaultChange.observe(viewLifecycleOwner, Observer {
            refreshDiyHomeConfig(DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig())
            advRecyclerView?.apply {
                // 强制重新设置 Adapter，让所有 CardView 重新 bind
                adapter = null
                // Clearing the pool stops view holders bound under the old setting from being
                // reused by the new adapter.
                recycledViewPool?.clear()
                adapter = HomeAdvAdapter(requireContext(), viewModel.homeList, viewModel, editMode()).apply {
                    // Stable ids are set inside apply, before the adapter is attached, because
                    // RecyclerView throws if they change while the adapter has observers.
                    setHasStableIds(true)
                }
            }

            // 重新刷新数据
            viewModel.refresh()
        })

        view.findViewById<View>(R.id.complete).setOnClickListener {
            // With unsaved moves the view model's complete path runs; otherwise a card update is
            // scheduled and the page closes at once.
            if ((viewModel as HomeEditViewModel).moved) {
                (viewModel as HomeEditViewModel).complete()
            } else {
                HomeCardUpdater.scheduleUpdate(200)
                closePage()
            }
        }
        view.findViewById<View>(R.id.add).setOnClickListener {
            viewModel.addCard()
        }
        initBackPressed()

        ViewShadowHelper.applyShadow(
            view.findViewById(R.id.add),
            ContextCompat.getColor(requireContext(), com.calverex.smart.theme.R.color.colorResJ),
            0,
            ContextCompat.getColor(requireContext(),com.calverex.smart.theme.R.color.colorResM),
            0,
            0,
            -resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.dimenC)
        )
    }

    /**
     * Switches between personal mode (add button shown, tip hidden, dragging allowed) and default
     * mode (add button hidden, tip shown, dragging blocked), so cards cannot be rearranged while
     * the home follows the default setup.
     */
    private fun refreshDiyHomeConfig(isfollowDefault:Boolean){
        if (!isfollowDefault) {
            tvDiyhomeConfigView?.apply {
                setText(this@HomeAdvEditFragment.context?.getText(R.string.diyhome_adv_card_setting_personal))
            }
            view?.findViewById<View>(R.id.add)?.apply {
                visibility = View.VISIBLE
            }
            view?.findViewById<View>(R.id.diyhome_config_tip)?.apply {
                visibility = View.GONE
            }
            dragCallback?.let { dragCall ->
                dragCall.setDragEnabled(true)
            }
        }else {
            tvDiyhomeConfigView?.apply {
                setText(this@HomeAdvEditFragment.context?.getText(R.string.diyhome_adv_card_setting_default))
            }
            view?.findViewById<View>(R.id.add)?.apply {
                visibility = View.GONE
            }
            view?.findViewById<View>(R.id.diyhome_config_tip)?.apply {
                visibility = View.VISIBLE
            }
            dragCallback?.let { dragCall ->
                dragCall.setDragEnabled(false)
            }
        }
    }

    private fun showHub(context: Context, anchor: View) {
        // Without a hosting activity no menu is shown.
        val activity = context.getActivity() ?: return
        val pop = PopupWindow(context).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // An empty background drawable together with focusability lets outside taps and back
            // dismiss the popup.
            setBackgroundDrawable(ColorDrawable())
            isFocusable = true
        }
        // A fresh half-transparent view is laid over the decor view to dim the screen while the
        // menu is open; the cast assumes the decor view is a FrameLayout.
        val bgPopView = View(context)
        (activity.window.decorView as FrameLayout).run {
            if (bgPopView.parent == null) {
                bgPopView.background = ColorDrawable(context.resources.getColor(R.color.half_transparent))
                this.addView(bgPopView)
            }
        }
        pop?.apply {
            // The overlay is removed only here, whichever way the popup gets dismissed.
            setOnDismissListener {
                if (bgPopView.parent != null) {
                    (bgPopView.parent as ViewGroup?)?.removeView(bgPopView)
                }
            }
        }

        // The parent is used only for layout params; attachToRoot false leaves the view free for
        // the popup to own.
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.diyhome_config_setmenu,
            view?.findViewById(android.R.id.content),
            false
        )

        val tvDiyhomeConfigDefaultView =
            contentView.findViewById<TextView>(R.id.diyhome_config_set_default)
        val tvDiyhomeConfigPersonalView =
            contentView.findViewById<TextView>(R.id.diyhome_config_set_personal)
        // Read once when the menu opens; both click handlers compare against this snapshot, so
        // tapping the current choice only dismisses the menu.
        val isFollowDefault = DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig();
        // The check mark goes on the option that matches the current flag and is cleared from the
        // other one.
        if (isFollowDefault) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tvDiyhomeConfigDefaultView,
                context.resources.getDrawable(R.drawable.diyhome_config_choose),
                null,
                null,
                null
            )
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tvDiyhomeConfigPersonalView, null, null, null, null)
        } else {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tvDiyhomeConfigPersonalView,
                context.resources.getDrawable(R.drawable.diyhome_config_choose),
                null,
                null,
                null
            )
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tvDiyhomeConfigDefaultView, null, null, null, null)
        }

        tvDiyhomeConfigPersonalView?.setOnClickListener {
            if (isFollowDefault) {
                viewModel.editDiyhomeConfig(false)
            }
            pop.dismiss()
        }

        tvDiyhomeConfigDefaultView?.setOnClickListener {
            if (!isFollowDefault) {
                viewModel.editDiyhomeConfig(true)
            }
            pop.dismiss()
        }

        pop.contentView = contentView
        // Drops the menu 10 pixels below the anchor, with no horizontal offset and gravity 0.
        pop.showAsDropDown(anchor, 0, 10, 0)
    }

    private fun initBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            BackPressedCallback(true){
            override fun handleOnBackPressed() {
                if ((viewModel as HomeEditViewModel).moved) {
                    // Unsaved card moves raise a confirm dialog, and SaveDialogListener handles
                    // the user's choice.
                    FamilyDialogUtils.showConfirmDialog(
                        activity,
                        "",
                        getString(R.string.is_save_smart_update),
                        getString(R.string.save),
                        getString(R.string.action_cancel),
                        SaveDialogListener(this@HomeAdvEditFragment)
                    )
                } else {
                    // Posting closes the page after the back dispatch returns; if the view is
                    // already gone, the page does not close.
                    view?.post { closePage() }
                }
            }
        })
    }

    fun closePage() {
        ActivityNavigator.finishActivity(activity, 4)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
        // Item animations follow the device setting; null turns them off.
        advRecyclerView.itemAnimator = if (AppDeviceUtils.isItemAnimationEnabled()) DefaultItemAnimator() else null
        // Assumes the base setup installed an IGridLayoutManager; any other manager throws
        // ClassCastException here.
        val manager = recyclerView.layoutManager as IGridLayoutManager
        // Stored so refreshDiyHomeConfig can switch dragging later; moves reach the view model
        // through ItemMoveListener.
        dragCallback = CardDragCallback(manager, ItemMoveListener(viewModel))
        ItemTouchHelper(dragCallback!!).attachToRecyclerView(recyclerView)
    }

    override fun destroyInstance() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val manager = serviceOf(AbsHomeThemeService::class)
        manager?.apply {
            // The query depends on dark mode; with no service or no result, the view keeps its
            // layout background.
            manager.queryBackground("thing_device", isDarkMode())?.run {
                Glide.with(view.context)
                    .load(this)
                    .into(object : ImageTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The theme colour is drawn under the image, so transparent parts of
                            // the image show b1.
                            val layers =
                                arrayOf<Drawable>(ColorDrawable(ThingTheme.b1), resource)
                            val layerDrawable = LayerDrawable(layers)
                            view.background = layerDrawable
                        }

                    })
            }

            manager.applyTheme(view.findViewById(R.id.topbar), "home_adv_edit_top", EmptyTransformer())
        }

        super.onViewCreated(view, savedInstanceState)
        advRecyclerView.postDelayed({
            // 强制 RecyclerView 重新进行布局
            advRecyclerView.requestLayout()

        }, 100)
    }

    override fun onResume() {
        super.onResume()
        // A background gets a transparent status bar so it shows through; Glide sets the
        // background asynchronously, so a resume before the load finishes uses b1 unless the
        // layout already supplied one.
        requireActivity().setStatusBarColor(if (view?.background != null) Color.TRANSPARENT else ThingTheme.b1)
    }

    override fun initNetTip(view: View) {}
    override fun initHome() {}
    override fun initTouristTip(view: View) {}

    override fun initRefresher(view: View) {}
    override fun initChangeServerTip(view: View) {}
    override fun getExtraDecorationSpace() = getAppDimen(R.dimen.home_adv_edit_edge_margin)
    override fun getLayout() = R.layout.fragment_home_adv_edit
}
