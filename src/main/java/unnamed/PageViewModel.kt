package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig

/**
 * One mini app page's state: its id and path (from the page fragment's arguments "pageId" and
 * "pagePath"), its config from app.json, dark mode, title, title bar colours, left button, menu
 * visibility, whether the status bar shows, its diff layer switch and whether it is visible.
 */
class PageViewModel(private val state: SavedStateHandle) : ViewModel() {
    private val pageConfig = MutableLiveData<MiniAppPageConfig>()
    private val darkMode = MutableLiveData<Boolean>()
    private val leftButtonType = MutableLiveData<LeftButtonType>()
    private val menuVisibility = MutableLiveData<Int>()
    private val statusBarVisible = MutableLiveData<Boolean>()
    private var diffLayerFlag: Boolean? = null
    private var pageVisible = false
    private var title: String? = null
    private var navigationBarTextColor: String? = null
    private var navigationBarBackgroundColor: String? = null
    private var containerState: LiveData<PageState>? = null

    fun getCurrentPageId(): String? = state.get<String>("pageId")

    fun getCurrentPagePath(): String? = state.get<String>("pagePath")

    fun setPageId(pageId: String?) = state.set("pageId", pageId)

    fun setPagePath(pagePath: String?) = state.set("pagePath", pagePath)

    fun getPageConfig(): LiveData<MiniAppPageConfig> = pageConfig

    fun setPageConfig(config: MiniAppPageConfig, dark: Boolean) {
        pageConfig.value = config
        darkMode.value = dark
    }

    fun getDarkMode(): LiveData<Boolean> = darkMode

    fun setPageVisible(visible: Boolean) {
        pageVisible = visible
    }

    fun getLeftButtonType(): LiveData<LeftButtonType> = leftButtonType

    fun setLeftButtonType(type: LeftButtonType) {
        leftButtonType.value = type
    }

    fun getMenuVisibility(): LiveData<Int> = menuVisibility

    fun setMenuVisibility(visibility: Int) {
        menuVisibility.value = visibility
    }

    /** Writes the visibility back without telling the observers again. */
    fun updateMenuVisibility(visibility: Int) {
        if (menuVisibility.value != visibility) {
            menuVisibility.value = visibility
        }
    }

    fun getStatusBarVisible(): LiveData<Boolean> = statusBarVisible

    fun setContainerState(state: LiveData<PageState>) {
        containerState = state
    }

    fun getDiffLayerFlag(): Boolean? = diffLayerFlag

    fun setDiffLayerFlag(enable: Boolean) {
        diffLayerFlag = enable
    }

    /** The page's background colour changes: its config is given again with that colour. */
    fun updateBackgroundColor(color: String?) {
        val config = pageConfig.value ?: return
        config.backgroundColor = color
        pageConfig.value = config
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setNavigationBarColors(textColor: String?, backgroundColor: String?) {
        navigationBarTextColor = textColor
        navigationBarBackgroundColor = backgroundColor
    }

    /** What restores the page: its id, path, title, title bar colours and navigation mode. */
    fun toBundle(navigationMode: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("pageId", getCurrentPageId())
        bundle.putString("pagePath", getCurrentPagePath())
        bundle.putString("title", title)
        bundle.putString("navigationBarTextColor", navigationBarTextColor)
        bundle.putString("navigationBarBackgroundColor", navigationBarBackgroundColor)
        bundle.putString("navigationMode", navigationMode)
        bundle.putBoolean("pageVisible", pageVisible)
        return bundle
    }
}
