/*
 * Builds and shows a dialog whose root layout holds an optional title view and an optional content
 * view, each supplied by a manager object. Builder.newBuilder creates the helper and its setters
 * store flags; the caller then reads helper and calls createDialog. createDialog inflates the
 * layout, adds the managers' views, sets the window content and only then applies sizing in
 * applyLayoutParams. The bottom flag switches between a full-width bottom dialog with optional
 * 15dp margins and a centered dialog, and tablet layouts take their window width from
 * DialogScreenUtils.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calverex.smart.scene.construct.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager as ContentManager
import com.calverex.smart.uispecs.R as UiSpecsR

class FamilyDialogHelper {
    private var titleManager: LayoutHolder? = null
    private var contentManager: ContentManager? = null
    /**
     * Fixed height in pixels for the root view; only values above zero are applied, so -1 keeps
     * the layout's own height.
     */
    private var height = -1
    /**
     * Fraction of DialogScreenUtils.dialogWidth used as the window width for centered dialogs on
     * tablets.
     */
    private val widthRatio = 0.9f
    private var cancelable = true
    private var cancelableOnTouchOutside = false
    /**
     * bottom anchors the dialog to the screen bottom; hasSpace adds 15dp margins and selects the
     * spaced background.
     */
    private var bottom = false
    private var hasSpace = true

    /**
     * Checked before the height-capping layout listener is added in applyLayoutParams.
     */
    private var listenerAdded = false

    /**
     * Sizes the root view and window, then gives layout weight 1 to the content container, or to
     * the title container when there is no content manager, so that part fills the remaining
     * height.
     */
    private fun applyLayoutParams(dialog: Dialog, view: View, flContent: LinearLayout, flTitle: LinearLayout) {
        val isTablet = DialogScreenUtils.isTabletLayout()
        val context = view.context
        // The cast needs layout params, which the root only has once it has been set as the dialog
        // content.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        if (bottom) {
            // Bottom dialogs stretch the window to the full screen width first, and the margins
            // below then inset the view inside it.
            fitWindowWidth(dialog)
            if (hasSpace) {
                // With space, the view gets 15dp on left, right and bottom, e.g. 45px each at
                // density 3.
                layoutParams.leftMargin = ScreenUtils.dpToPx(context, 15.0f)
                layoutParams.rightMargin = ScreenUtils.dpToPx(context, 15.0f)
                layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 15.0f)
            }
            if (bottom && !hasSpace) {
                // Without space the view may shrink below its minimum height to fit its content.
                view.minimumHeight = 0
            }
            if (height > 0) {
                layoutParams.height = height
            }
            // Tablets override the bottom margin to 20dp and the window width with the first entry
            // of dialogSize, keeping the height at WRAP_CONTENT (-2).
            if (isTablet && DeviceTypeUtils.isPad()) {
                layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 20.0f)
                val size = DialogScreenUtils.dialogSize(context)
                dialog.window!!.setLayout(size[0], -2)
            }
            view.layoutParams = layoutParams
        } else {
            if (height > 0) {
                layoutParams.height = height
            }
            if (isTablet && DeviceTypeUtils.isPad()) {
                // The window width is dialogWidth scaled by widthRatio, e.g. 800px × 0.9 = 720px.
                if (widthRatio != 1f) {
                    val dialogWidth = DialogScreenUtils.dialogWidth(context)
                    dialog.window!!.setLayout((dialogWidth * widthRatio).toInt(), -2)
                }
            }
            view.layoutParams = layoutParams
        }

        if (contentManager != null) {
            val contentLayoutParams = flContent.layoutParams as LinearLayout.LayoutParams
            contentLayoutParams.weight = 1f
            flContent.layoutParams = contentLayoutParams
        } else if (titleManager != null) {
            val titleLayoutParams = flTitle.layoutParams as LinearLayout.LayoutParams
            titleLayoutParams.weight = 1f
            flTitle.layoutParams = titleLayoutParams
        } else {
            val contentLayoutParams = flContent.layoutParams as LinearLayout.LayoutParams
            contentLayoutParams.weight = 1f
            flContent.layoutParams = contentLayoutParams
            flContent.visibility = View.VISIBLE
        }

        // Skipped when the content manager is a SceneContentBase.
        if (contentManager !is SceneContentBase && !listenerAdded) {
            // Caps the dialog height at two thirds of the screen height
            view.addOnLayoutChangeListener { v, left, top, right, _, oldLeft, oldTop, oldRight, oldBottom ->
                val viewHeight = view.height
                val screenHeight = ScreenUtils.screenHeight(view.context)
                // Integer math, e.g. a screen height of 2400 gives maxHeight 1600.
                val maxHeight = screenHeight * 2 / 3

                if (viewHeight > maxHeight) {

                    // Replacing the params drops the margins set earlier, so the bottom-with-space
                    // margins are set again below.
                    val maxHeightLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
                    view.layoutParams = maxHeightLayoutParams

                    if (bottom && hasSpace) {
                        val bottomParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        // The width is the screen width minus the two 15dp margins, e.g. 1080 - 90
                        // = 990px at density 3.
                        bottomParams.width = DialogScreenUtils.screenSize()[0] - ScreenUtils.dpToPx(view.context,30f)
                        bottomParams.leftMargin = ScreenUtils.dpToPx(view.context, 15f)
                        bottomParams.bottomMargin = ScreenUtils.dpToPx(view.context, 15f)
                        view.layoutParams = bottomParams
                    }

                    // The weight is reassigned after the params change, with the same order of
                    // preference as above.
                    if (contentManager != null) {
                        val contentLayoutParams = flContent.layoutParams as LinearLayout.LayoutParams
                        contentLayoutParams.weight = 1f
                        flContent.layoutParams = contentLayoutParams
                    } else if (titleManager != null) {
                        val titleLayoutParams = flTitle.layoutParams as LinearLayout.LayoutParams
                        titleLayoutParams.weight = 1f
                        flTitle.layoutParams = titleLayoutParams
                    } else {
                        val contentLayoutParams = flContent.layoutParams as LinearLayout.LayoutParams
                        contentLayoutParams.weight = 1f
                        flContent.layoutParams = contentLayoutParams
                        flContent.visibility = View.VISIBLE
                    }

                }
            }
        }
    }

    /**
     * Sets the window width to the first entry of DialogScreenUtils.screenSize(); does nothing
     * when the dialog has no window.
     */
    private fun fitWindowWidth(dialog: Dialog) {
        if (dialog.window != null) {
            val params = dialog.window!!.attributes
            params.width = DialogScreenUtils.screenSize()[0]
            dialog.window!!.attributes = params
        }
    }

    fun setBackCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setShowAtBottom(bottom: Boolean) {
        this.bottom = bottom
    }

    fun setCanceledOnTouchOutside(cancelableOnTouchOutside: Boolean) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside
    }

    fun setWithSpace(hasSpace: Boolean) {
        this.hasSpace = hasSpace
    }

    fun setSceneContentManager(contentManager: ContentManager?) {
        this.contentManager = contentManager
    }

    fun setSceneTitleManager(titleManager: LayoutHolder?) {
        this.titleManager = titleManager
    }

    /**
     * Fluent wrapper whose setters forward to helper; helper is set only by newBuilder, so a
     * Builder made with the constructor throws on any setter.
     */
    class Builder {
        var helper: FamilyDialogHelper? = null
            private set

        fun backCancelable(backCancelAble: Boolean): Builder {
            helper!!.setBackCancelable(backCancelAble)
            return this
        }

        /**
         * Sets the touch-outside cancel flag; back-key cancelling is set by backCancelable.
         */
        fun cancelable(cancleAble: Boolean): Builder {
            helper!!.setCanceledOnTouchOutside(cancleAble)
            return this
        }

        fun contentManager(iSceneContentManager: ContentManager?): Builder {
            helper!!.setSceneContentManager(iSceneContentManager)
            return this
        }

        fun hasSpace(hasSpace: Boolean): Builder {
            helper!!.setWithSpace(hasSpace)
            return this
        }

        fun bottom(bottom: Boolean): Builder {
            helper!!.setShowAtBottom(bottom)
            return this
        }

        fun titleManager(iSceneTitleManager: LayoutHolder?): Builder {
            helper!!.setSceneTitleManager(iSceneTitleManager)
            return this
        }

        companion object {
            fun newBuilder(): Builder {
                val helper = FamilyDialogHelper()
                val builder = Builder()
                builder.helper = helper
                return builder
            }
        }
    }

    /**
     * Returns null without creating anything when given an Activity that is finishing; other
     * Context types skip that check.
     */
    fun createDialog(activity: Context): FamilyDialog? {
        if (activity is Activity) {
            if (activity.isFinishing) {
                return null
            }
        }

        val dialog = FamilyDialog(activity, UiSpecsR.style.a)
        val contentView = View.inflate(activity, R.layout.A, null)
        val flTitle = contentView.findViewById<LinearLayout>(R.id.M)
        val flContent = contentView.findViewById<LinearLayout>(R.id.K)
        val flBottom = contentView.findViewById<LinearLayout>(R.id.L)

        // The title view is stretched to the container's height; with no title manager the title
        // container is removed from the layout.
        if (titleManager != null) {
            val titleView = titleManager!!.getRootView()
            flTitle.addView(titleView)
            val titleLayoutParams = if (titleView != null) titleView.layoutParams else null
            if (titleLayoutParams != null) {
                titleLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            titleView?.layoutParams = titleLayoutParams
        } else {
            flTitle.visibility = View.GONE
        }

        if (contentManager != null) {
            // This contentView shadows the dialog's root view inside this block; it is the
            // manager's view, created for this dialog.
            val contentView = contentManager!!.createView(dialog)
            flContent.addView(contentView)
            dialog.attachContentManager(contentManager!!)
            val contentLayoutParams = contentView?.layoutParams
            if (contentLayoutParams != null) { contentLayoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT }
            contentView?.layoutParams = contentLayoutParams
        } else {
            flContent.visibility = View.GONE
        }

        // The third container is always hidden by this helper.
        flBottom.visibility = View.GONE
        // The no-space background is used only off tablet layouts; tablets get the centered
        // background even without space.
        if (!hasSpace && !DialogScreenUtils.isTabletLayout()) {
            contentView.setBackgroundResource(UiSpecsR.drawable.uispecs_bg_dialog_no_space)
        } else {
            contentView.setBackgroundResource(UiSpecsR.drawable.uispecs_bg_dialog_center)
        }

        // setContentView must come before applyLayoutParams, which reads and casts the root's
        // layout params.
        dialog.setContentView(contentView)
        applyLayoutParams(dialog, contentView, flContent, flTitle)
        if (bottom) {
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(UiSpecsR.style.f)
        } else {
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setWindowAnimations(UiSpecsR.style.g)
        }

        // The dim amount is the theme color's alpha scaled to 0..1, e.g. alpha 128 gives about
        // 0.50.
        dialog.window?.setDimAmount(ColorAlphaUtils.alphaOf(ThingTheme.B1().n8) / 255.0f)
        dialog.setCentered(!bottom)
        dialog.show()
        // The cancel flags are applied from the stored fields after show().
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        dialog.setCancelable(cancelable)
        return dialog
    }
}
