package com.calverex.smart.homepage.menu

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.homepage.IHomeHubItem
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.theme.R.color

/**
 * 首页菜单项实现类
 *
 * 该类实现IHomeHubItem接口，用于表示首页功能中心的菜单项。
 * 每个MenuHubItem实例代表一个功能入口，包含图标、名称、启用状态等信息，
 * 并提供点击事件处理、内容描述和主题色等基本功能。
 *
 * 主要功能：
 * 1. 作为首页功能入口的数据模型
 * 2. 提供菜单项的基本属性和交互行为
 * 3. 集成点击事件处理机制
 *
 * @param enabled 菜单项的启用状态
 * @param icon 菜单项图标资源ID
 * @param name 菜单项名称资源ID
 * @param blockName 点击时执行的业务块名称
 */
open class MenuHubItem(
    private val enabled: Boolean,
    private val icon: Int,
    private val name: Int,
    private val blockName : String
) : IHomeHubItem {

    /**
     * 获取菜单项点击事件监听器
     *
     * @return 返回处理点击事件的监听器实例
     */
    override fun getClickListener(): View.OnClickListener {
        // A new listener is created on each call, and clicking runs the block named by blockName.
        return MenuClickListener(blockName)
    }

    /**
     * 获取菜单项的内容描述文本
     *
     * @return 返回用于无障碍访问的内容描述字符串
     */
    override fun getContentDesc(): String {
        // The content description is a fixed string shared by every item and does not depend on
        // name.
        return R.string.auto_test_smart_add.getResString()
    }

    /**
     * 获取菜单项关联的图标资源ID
     *
     * @return 返回图标资源ID
     */
    override fun getIcon(): Int {
        return icon
    }

    /**
     * 获取菜单项显示名称
     *
     * @return 返回菜单项的显示名称字符串
     */
    override fun getName(): String {
        // The string resource is resolved on each call rather than cached.
        return name.getResString()
    }

    /**
     * 获取菜单项图标的着色颜色
     *
     * @return 返回用于着色图标的颜色值
     */
    override fun getTintColor(context: Context): Int {
        // Every item uses the same theme color for its tint, so icons do not carry their own
        // color.
        return ContextCompat.getColor(context, color.D)
    }

    /**
     * 检查菜单项当前是否处于启用状态
     *
     * @return true表示菜单项已启用，可以被用户交互；false表示已禁用
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * 获取菜单项的唯一标识符
     *
     * @return 返回关联的业务块名称作为唯一标识
     */
    override fun uniqueId(): String {
        // Items that share a block name also share this id.
        return blockName
    }
}
