package unnamed

import android.content.res.Configuration

abstract class ChildComponent {

    private var parentView: HostView? = null

    /**
     * For sub components.
     */
    protected fun getParentView() = parentView

    /**
     * For sub components.
     */
    protected lateinit var config: ViewConfig

    /**
     * Attaches to [parentView] and takes its helper as [config].
     */
    open fun attach(parentView: HostView) {
        this.parentView = parentView
        // config is lateinit, so subclasses reading it before attach get
        // UninitializedPropertyAccessException.
        config = parentView.helper
    }

    open fun onEnter() {

    }

    open fun onExit() {

    }

    open fun onConfigurationChanged(config: Configuration) {

    }

    open fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {

    }
}
